// Stand-in for the measurement SDK's bundle receiver: the service answers into it, the caller waits
// for the answer a limited time.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class G_2 {
    private final CountDownLatch answered = new CountDownLatch(1);
    private Bundle answer;

    public void a(Bundle bundle) {
        answer = bundle;
        answered.countDown();
    }

    // The answer, or null when none came within timeoutMillis.
    public Bundle R(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return answer;
    }

    // The answer's "r" value as type, or null.
    public static Object T(Bundle bundle, Class<?> type) {
        return bundle == null ? null : type.cast(bundle.get("r"));
    }
}
