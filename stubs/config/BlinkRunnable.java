// Stand-in for Firebase remote config's ConfigFetchHandler (as built into this app). Its server
// can't be had, so a fetch finds nothing newer than the configs already held.
package config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class BlinkRunnable {
    // Minutes to wait after successive throttled fetches (this stand-in is never throttled).
    public static final int[] BACKOFF_DURATIONS = {2, 4, 8, 16, 32, 64, 128, 256};
    // 12 hours, in seconds.
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final SettingsStore settingsStore;
    public final Map<String, String> customHeaders = new HashMap<>();
    // The fetched configs.
    public final ConfigCache configCache = new ConfigCache();
    public final Executor executor;

    public BlinkRunnable(SettingsStore settingsStore, Executor executor) {
        this.settingsStore = settingsStore;
        this.executor = executor;
    }
}
