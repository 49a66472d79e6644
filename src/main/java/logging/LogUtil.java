/*
 * Sends a message and its throwable to the system log at error level.
 */
package logging;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
