// Stand-in for Google's ads SDK (adclient.AdClientConfig): the SDK's client, holding its flag
// reader.
package adclient;

import com.google.android.gms.internal.ads.Y7;

public final class AdClientConfig {
    public static final AdClientConfig instance = new AdClientConfig();

    public final Y7 flags = new Y7();
}
