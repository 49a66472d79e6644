// Stand-in for Crashlytics' settings JSON transform: builds Settings from the service's JSON.
package settings;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    Settings fromJson(input.SettingsInput input, JSONObject json) throws JSONException;
}
