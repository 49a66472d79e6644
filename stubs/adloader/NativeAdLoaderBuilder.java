// Stand-in for Google's ads SDK (AdLoader.Builder, as LangaugesActivity names it).
package adloader;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoaderBuilder extends AdLoader.Builder {
    public NativeAdLoaderBuilder(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /**
     * Returns nothing, unlike the SDK's forNativeAd, which returns the builder.
     */
    public void setNativeAdListener(NativeAd.OnNativeAdLoadedListener listener) {
        forNativeAd(listener);
    }

    public void setAdListener(AdListener listener) {
        withAdListener(listener);
    }

    @Override
    public NativeAdLoader build() {
        return new NativeAdLoader(this);
    }
}
