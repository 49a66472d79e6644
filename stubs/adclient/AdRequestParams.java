// Stand-in for Google's ads SDK (AdRequest.Builder, as HomeActivity names it): test devices too.
package adclient;

import com.google.android.gms.ads.AdRequest;

import java.util.HashSet;
import java.util.Set;

public class AdRequestParams extends AdRequest.Builder {
    public final Set<String> testDevices = new HashSet<>();
}
