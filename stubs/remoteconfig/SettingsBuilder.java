// Stand-in for FirebaseRemoteConfigSettings.Builder (as built into this app).
package remoteconfig;

/**
 * The interval defaults to 0, not Firebase's 12 hours.
 */
public final class SettingsBuilder {
    // In seconds.
    public long minimumFetchInterval;
}
