/*
 * Binds a loaded native ad into HomeActivity's layout. The callback is built with kind 15 and the
 * home screen. On load, it casts the ad to Qb and passes it to HomeActivity.populateNativeAd with
 * the nativeAdView found inside home.nativeAdLayout.
 */
package adcallbacks;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Qb;

/** Kind 15: binds the loaded native ad into the home screen's ad frame. */
public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final HomeActivity home;

    public NativeAdCallback(int kind, HomeActivity home) {
        this.kind = kind;
        this.home = home;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Any kind other than 15 leaves the ad unbound.
        switch (this.kind) {
            case 15:
                HomeActivity.populateNativeAd((Qb) ad, (NativeAdView) home.nativeAdLayout.findViewById(R.id.nativeAdView));
                break;
        }
    }
}
