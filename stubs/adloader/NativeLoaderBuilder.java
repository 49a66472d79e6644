// Stand-in for Google's ads SDK (AdLoader.Builder, as HomeActivity names it).
package adloader;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

public class NativeLoaderBuilder extends AdLoader.Builder {
    public NativeLoaderBuilder(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public NativeLoader build() {
        return new NativeLoader(this);
    }
}
