// Stand-in for Google's ads SDK (internal.ads.Y7): the feature flags the app's ad code reads, and
// the flag reader (N1.s_2.d.c, adclient.AdClientConfig.flags).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Y7 {
    /** Initialise on a background thread. */
    public static final U7 rb = new U7(false);
    /** Load native ads on a background thread. */
    public static final U7 sb = new U7(false);

    /** Readies the flags for this context: there is no flag server, so they keep their values. */
    public static void a(Context context) {
    }

    public Object a(U7 flag) {
        return flag.p();
    }

    public Object get(U7 flag) {
        return flag.p();
    }
}
