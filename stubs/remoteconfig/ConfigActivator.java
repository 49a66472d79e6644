// Stand-in for Firebase remote config's activate step (as built into this app).
package remoteconfig;

import tasks.Task;

public final class ConfigActivator implements Task.Continuation {
    private final RemoteConfig remoteConfig;

    public ConfigActivator(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task then(Task previous) {
        return remoteConfig.activate();
    }
}
