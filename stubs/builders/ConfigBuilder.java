// Stand-in for Firebase remote config's ConfigContainer.Builder (as built into this app).
package builders;

import config.ConfigContainer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigBuilder {
    public JSONObject values = new JSONObject();

    // The container keeps a copy, so later changes to values do not reach it.
    public ConfigContainer build() throws JSONException {
        return new ConfigContainer(new JSONObject(values.toString()));
    }
}
