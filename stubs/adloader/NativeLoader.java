// Stand-in for Google's ads SDK (AdLoader, as HomeActivity names it).
package adloader;

import com.google.android.gms.ads.AdLoader;

public class NativeLoader extends AdLoader {
    NativeLoader(AdLoader.Builder builder) {
        super(builder);
    }
}
