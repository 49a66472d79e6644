// Stand-in for Google's ads SDK (H1.e_2, AdRequest.Builder as the banner screens build it).
package H1;

import com.google.android.gms.ads.AdRequest;

public class e_2 extends AdRequest.Builder {
    /** kind 2: a plain request. */
    public e_2(int kind) {
    }
}
