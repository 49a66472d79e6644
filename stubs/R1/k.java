// Stand-in for Google's ads SDK (R1.k): the SDK's log.
package R1;

import android.util.Log;

public final class k {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void f(String message) {
        Log.e(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
