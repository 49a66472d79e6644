/*
 * Binds a loaded native ad into the Languages screen. With kind 17, it casts the ad to Qb and
 * passes it to LangaugesActivity.populateNativeAdView with the nativeAdView found inside
 * languages.frameLayout. Other kinds leave the ad unbound.
 */
package callbacks;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.LangaugesActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Qb;

/** Kind 17: binds the loaded native ad into the Languages screen's ad frame. */
public final class IndexedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final LangaugesActivity languages;

    public IndexedCallback(int kind, LangaugesActivity languages) {
        this.kind = kind;
        this.languages = languages;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        switch (this.kind) {
            case 17:
                // The view is looked up at load time, so frameLayout must already hold a view with
                // the id nativeAdView by then.
                LangaugesActivity.populateNativeAdView((Qb) ad, (NativeAdView) languages.frameLayout.findViewById(R.id.nativeAdView));
                break;
        }
    }
}
