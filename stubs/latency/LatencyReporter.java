// Stand-in for the ads SDK's latency reporter: nothing is sent, the latencies go to logcat.
package latency;

import android.util.Log;

public class LatencyReporter {
    public final Tracker tracker = new Tracker();

    public static class Tracker {
        public void recordLatency(int eventType, long latencyMillis) {
            Log.d("Latency", eventType + ": " + latencyMillis + " ms");
        }

        public void recordLatencyDetails(int eventType, long latencyMillis, String errorCode, String errorMessage, String details) {
            Log.d("Latency", eventType + ": " + latencyMillis + " ms, " + details);
        }
    }
}
