// Stand-in for FirebaseApp (as built into this app): the app's component container, holding the
// remote config component.
package components;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigComponent;

public final class AppComponents {
    private static AppComponents instance;
    private final Map<Class<?>, Component> components = new HashMap<>();

    public static void initialize(Context context) {
        AppComponents container = new AppComponents();
        container.components.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
        instance = container;
    }

    /**
     * Null before initialize here, where FirebaseApp.getInstance throws IllegalStateException.
     */
    public static AppComponents getInstance() {
        return instance;
    }

    public Component get(Class<?> type) {
        return components.get(type);
    }
}
