// Stand-in for Google's ads SDK (internal.ads.Qw): an ad player's event (app.recycler.ProxyHolder
// implements it).
package com.google.android.gms.internal.ads;

public interface Qw {
    void o(String event, int code, String detail, boolean flag);
}
