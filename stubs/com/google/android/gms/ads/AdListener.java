// Stand-in for Google's ads SDK (com.google.android.gms.ads.AdListener): the events of an ad load
// that a screen listens to; the screens' own listeners (ScreenAdListener, FlashScreenAdListener) extend it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
