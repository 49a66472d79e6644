// Stand-in for the measurement SDK's logger: its debug channel writes to logcat under "FA".
package analytics;

import android.util.Log;

public class AnalyticsLogger {
    public final Channel debug = new Channel();

    public String getTag() {
        return "FA";
    }

    public class Channel {
        public void log(String message) {
            Log.d(getTag(), message);
        }

        public void logValue(Object value, String message) {
            Log.d(getTag(), message + ": " + value);
        }
    }
}
