// Stand-in for Google's ads SDK (the SDK's client, as LangaugesActivity names it): the one of
// adclient.AdClientConfig.
package common;

import adclient.AdClientConfig;

public final class AdFlagRegistry {
    public static final AdClientConfig instance = AdClientConfig.instance;
}
