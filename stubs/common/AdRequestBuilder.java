// Stand-in for Google's ads SDK (AdRequest.Builder, as LangaugesActivity names it): test devices
// too.
package common;

import com.google.android.gms.ads.AdRequest;

import java.util.HashSet;
import java.util.Set;

public class AdRequestBuilder extends AdRequest.Builder {
    public final Set<String> testDeviceIds = new HashSet<>();
}
