// Stand-in for Google's ads SDK (com.google.android.gms.ads.nativead.NativeAd): a loaded native ad
// (internal.ads.Qb holds its assets) and the listener a loader hands it to. The app's
// adcallbacks.NativeAdCallback and callbacks.IndexedCallback implement OnNativeAdLoadedListener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
