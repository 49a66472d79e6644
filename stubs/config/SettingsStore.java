// Stand-in for Firebase remote config's ConfigMetadataClient (as built into this app): the config
// settings, kept in shared preferences.
package config;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    public final SharedPreferences sharedPreferences;

    public SettingsStore(Context context) {
        this.sharedPreferences = context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE);
    }
}
