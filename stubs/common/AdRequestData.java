// Stand-in for Google's ads SDK (AdRequest, as LangaugesActivity names it).
package common;

import com.google.android.gms.ads.AdRequest;

public class AdRequestData extends AdRequest {
    public AdRequestData(AdRequestBuilder builder) {
        super(builder);
    }
}
