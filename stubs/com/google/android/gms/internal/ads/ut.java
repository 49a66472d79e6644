// Stand-in for Google's ads SDK (internal.ads.ut): the callback of a pending result: b on success,
// v on failure (app.recycler.ProxyHolder implements it).
package com.google.android.gms.internal.ads;

public interface ut {
    void b(Object result);

    void v(Throwable error);
}
