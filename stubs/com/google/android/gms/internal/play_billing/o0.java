// Stand-in for Play Billing's internal logger (as built into this app): f logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class o0 {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
