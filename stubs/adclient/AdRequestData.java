// Stand-in for Google's ads SDK (AdRequest, as HomeActivity names it).
package adclient;

import com.google.android.gms.ads.AdRequest;

public class AdRequestData extends AdRequest {
    public AdRequestData(AdRequestParams params) {
        super(params);
    }
}
