// Stand-in for the measurement SDK's session manager. The stand-in runs on the caller's thread and is
// ready once built, so its thread and initialisation checks pass.
package analytics;

public class SessionManager {
    public final AnalyticsHost host;

    public SessionManager(AnalyticsHost host) {
        this.host = host;
    }

    public void checkThread() {
    }

    public void checkInitialized() {
    }
}
