// Stand-in for Google's ads SDK (AdRequest, as MainApp names it for the app-open ad).
package adrequests;

public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public AdRequest(AdRequestBuilder builder) {
        super(builder);
    }
}
