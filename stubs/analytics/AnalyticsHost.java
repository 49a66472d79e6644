// Stand-in for the measurement SDK's host object (its components: stored state, clock, logger,
// event logger). A component left null makes its require check throw, as the SDK's does.
package analytics;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public class AnalyticsHost {
    public boolean enabled = true;
    public AnalyticsPrefs prefs = new AnalyticsPrefs();
    public Clock clock = DefaultClock.getInstance();
    public AnalyticsLogger logger = new AnalyticsLogger();
    public EventRecorder eventLogger = new EventRecorder();
    private final SessionData sessionData = new SessionData();

    public boolean isEnabled() {
        return enabled;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public static void requirePrefs(AnalyticsPrefs prefs) {
        require(prefs);
    }

    public static void requireLogger(AnalyticsLogger logger) {
        require(logger);
    }

    public static void requireEventLogger(EventRecorder recorder) {
        require(recorder);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    // The current session's engagement time, dropped when the session expires.
    public static class SessionData {
        public long engagementTimeMillis;

        public void reset() {
            engagementTimeMillis = 0;
        }
    }
}
