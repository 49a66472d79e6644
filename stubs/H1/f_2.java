// Stand-in for Google's ads SDK (H1.f_2, AdRequest): a banner's request.
package H1;

import com.google.android.gms.ads.AdRequest;

public class f_2 extends AdRequest {
    public f_2(e_2 builder) {
        super(builder);
    }
}
