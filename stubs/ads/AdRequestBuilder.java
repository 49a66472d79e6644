// Stand-in for Google's ads SDK (AdRequest.Builder, as FlashOncallAndSmsActivity names it).
package ads;

import com.google.android.gms.ads.AdRequest;

public class AdRequestBuilder extends AdRequest.Builder {
    /** kind 2: a plain request. */
    public AdRequestBuilder(int kind) {
    }
}
