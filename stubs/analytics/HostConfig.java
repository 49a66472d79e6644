// Stand-in for the measurement SDK's host initialisation config (only passed along by the app).
package analytics;

public class HostConfig {
}
