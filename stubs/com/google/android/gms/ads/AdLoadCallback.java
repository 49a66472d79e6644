// Stand-in for Google's ads SDK (com.google.android.gms.ads.AdLoadCallback): the result of a
// full-screen ad load (the app-open ad of w6); the app's adcallbacks.AdCallback extends it.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
