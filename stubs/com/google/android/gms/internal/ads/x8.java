// Stand-in for Google's ads SDK (internal.ads.x8): flags that choose where initialisation (a, b)
// and native ad loads (c) run; off: on the calling thread.
package com.google.android.gms.internal.ads;

public final class x8 {
    public static final U7 a = new U7(false);
    public static final U7 b = new U7(false);
    public static final U7 c = new U7(false);
}
