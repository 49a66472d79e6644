// Stand-in for Firebase's RemoteConfigComponent (as built into this app): makes the app's remote
// config, whose work runs on one background thread.
package remoteconfig;

import android.content.Context;

import components.Component;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfigComponent implements Component {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final RemoteConfig remoteConfig;

    public RemoteConfigComponent(Context context) {
        this.remoteConfig = new RemoteConfig(context, EXECUTOR);
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
