// Stand-in for Google's ads SDK (AdRequest, as FlashOncallAndSmsActivity names it).
package ads;

public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(AdRequestBuilder builder) {
        super(builder);
    }
}
