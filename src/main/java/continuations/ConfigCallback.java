/*
 * When the remote config task completes, copies four keys from remoteConfig into the
 * caller_nameannouncer_app preferences file using a single editor. Only kind 12 acts. AdHelper
 * later reads caller_name_app_open_resume from the same file.
 */
package continuations;

import android.content.Context;
import android.content.SharedPreferences;

import remoteconfig.RemoteConfig;
import tasks.CompleteListener;
import tasks.Task;

/**
 * Kind 12: once remote config is fetched and activated, its ad unit ids and ads app id are kept in
 * the "caller_nameannouncer_app" file, where the screens read them.
 */
public final class ConfigCallback implements CompleteListener.Callback {
    private static final String[] KEYS = {"caller_name_banner", "caller_name_native", "caller_name_app_open_resume", "caller_name_app_id"};
    public final int kind;
    public final RemoteConfig remoteConfig;
    public final Context context;

    public ConfigCallback(int kind, RemoteConfig remoteConfig, Context context) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.context = context;
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 12: {
                SharedPreferences.Editor editor = context.getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE).edit();
                for (String key : KEYS) {
                    String value = remoteConfig.getString(key);
                    // An empty value is skipped, so a previously stored id stays in place instead
                    // of being blanked.
                    if (!value.isEmpty()) {
                        editor.putString(key, value);
                    }
                }
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so the ids can be read right away without blocking this
                // callback.
                editor.apply();
                break;
            }
        }
    }
}
