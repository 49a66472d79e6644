// Stand-in for Crashlytics' current-time provider, the input of its settings transforms.
package input;

public interface SettingsInput {
    long getCurrentTimeMillis();
}
