// Stand-in for Google's ads SDK (internal.ads.lf): latency events, e and i with details
// (app.recycler.ProxyHolder implements it).
package com.google.android.gms.internal.ads;

public interface lf {
    void e(int eventType, long startMillis);

    void i(int eventType, long startMillis, String details);
}
