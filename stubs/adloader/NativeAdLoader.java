// Stand-in for Google's ads SDK (AdLoader, as LangaugesActivity names it).
package adloader;

import com.google.android.gms.ads.AdLoader;

public class NativeAdLoader extends AdLoader {
    NativeAdLoader(AdLoader.Builder builder) {
        super(builder);
    }
}
