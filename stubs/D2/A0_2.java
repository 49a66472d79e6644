// Stand-in for Google's User Messaging Platform (D2.A0_2, kind 6: a consent-information update).
// The stand-in's consent service has nothing to ask: on the main thread it records consent as
// obtained, then runs the success callback. The failure callback is never called.
package D2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import i3.a_2;
import y2.b_2;

public final class A0_2 implements Runnable {
    private final b_2 updater;
    private final Runnable onSuccess;

    public A0_2(b_2 updater, Activity activity, a_2 params, Runnable onSuccess, Object onFailure, int kind) {
        this.updater = updater;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            updater.consentObtained = true;
            onSuccess.run();
        });
    }
}
