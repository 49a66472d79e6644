// Stand-in for Firebase remote config's ConfigCacheClient (as built into this app): keeps the
// configs put in it, in memory.
package config;

import taskutil.TaskUtils;

import tasks.Task;

public final class ConfigCache {
    public volatile ConfigContainer container;

    public Task putWithoutWaitingForDiskWrite(ConfigContainer configs) {
        container = configs;
        return TaskUtils.reset(configs);
    }

    // The configs held (null when none were put).
    public Task loadConfigsFromDisk() {
        return TaskUtils.reset(container);
    }
}
