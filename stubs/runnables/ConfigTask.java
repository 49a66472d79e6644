// Stand-in for Firebase remote config's set-settings step (as built into this app): stores the
// minimum fetch interval. The int is the caller's kind number.
package runnables;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;
import remoteconfig.SettingsBuilder;

public final class ConfigTask implements Callable<Object> {
    private final RemoteConfig remoteConfig;
    private final SettingsBuilder settings;

    public ConfigTask(int kind, RemoteConfig remoteConfig, SettingsBuilder settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Object call() {
        // Stores only the minimum fetch interval; Firebase also stores the fetch timeout.
        remoteConfig.blinkRunnable.settingsStore.sharedPreferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
        return null;
    }
}
