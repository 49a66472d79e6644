// Stand-in for FirebaseRemoteConfig (as built into this app). Its server can't be had: nothing is
// ever fetched, so the defaults put in defaultsCache are the values.
package remoteconfig;

import android.content.Context;

import config.BlinkRunnable;
import config.ConfigCache;
import config.ConfigContainer;
import config.SettingsStore;

import java.util.concurrent.Executor;

import taskutil.TaskUtils;

import tasks.Task;

public final class RemoteConfig {
    public final Context context;
    public final Executor executor;
    public final ConfigCache defaultsCache = new ConfigCache();
    private final ConfigCache activatedCache = new ConfigCache();
    // The fetch handler.
    public final BlinkRunnable blinkRunnable;

    public RemoteConfig(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        this.blinkRunnable = new BlinkRunnable(new SettingsStore(context), executor);
    }

    // Makes the fetched configs the active ones; the result says whether they were newer.
    public Task activate() {
        ConfigContainer fetched = blinkRunnable.configCache.container;
        // Newer here means another container object than the activated one; Firebase compares
        // their fetch times.
        boolean newer = fetched != null && fetched != activatedCache.container;
        if (newer) {
            activatedCache.putWithoutWaitingForDiskWrite(fetched);
        }
        // Completed at once, where Firebase completes after the activated configs are written.
        return TaskUtils.reset(newer);
    }

    // The active value of key, else its default, else "".
    public String getString(String key) {
        for (ConfigCache cache : new ConfigCache[] {activatedCache, defaultsCache}) {
            ConfigContainer configs = cache.container;
            if (configs != null && configs.values.has(key)) {
                return configs.values.optString(key);
            }
        }
        return "";
    }
}
