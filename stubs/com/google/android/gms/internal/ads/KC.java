// Stand-in for Google's ads SDK (internal.ads.KC): the receiver of an ad request's outcome (a q5
// result or an mx error).
package com.google.android.gms.internal.ads;

public interface KC {
    void m1(Object outcome);
}
