// Stand-in for Firebase remote config's ConfigContainer (as built into this app): a set of
// key/value configs.
package config;

import builders.ConfigBuilder;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject values;

    public ConfigContainer(JSONObject values) {
        this.values = values;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }
}
