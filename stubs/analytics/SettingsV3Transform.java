// Stand-in for Crashlytics' version 3 settings transform: reads the values from the JSON, with the
// service's defaults for missing ones.
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsV3Transform implements settings.SettingsTransform {
    public final int kind;

    public SettingsV3Transform(int kind) {
        this.kind = kind;
    }

    @Override
    public settings.Settings fromJson(input.SettingsInput input, JSONObject json) throws JSONException {
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject features = json.optJSONObject("features");
        if (features == null) {
            features = new JSONObject();
        }
        return new settings.Settings(json.getInt("settings_version"), cacheDuration,
                input.getCurrentTimeMillis() + cacheDuration * 1000L,
                features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false));
    }
}
