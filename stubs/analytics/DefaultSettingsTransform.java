// Stand-in for Crashlytics' default settings transform (an unknown settings version): the JSON is not
// read, the default values are used.
package analytics;

import org.json.JSONObject;

public class DefaultSettingsTransform implements settings.SettingsTransform {
    public final int kind;

    public DefaultSettingsTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public settings.Settings fromJson(input.SettingsInput input, JSONObject json) {
        return new settings.Settings(0, 3600, input.getCurrentTimeMillis() + 3600 * 1000L, true, false);
    }
}
