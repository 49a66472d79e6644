// Stand-in for Google's ads SDK (AdView, as FlashOncallAndSmsActivity names it): the banner of
// H1.h_2 under its API names.
package ads;

import android.content.Context;

import H1.h_2;

public class AdView extends h_2 {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(com.google.android.gms.ads.AdRequest request) {
        a(request);
    }
}
