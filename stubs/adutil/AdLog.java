// Stand-in for Google's ads SDK (adutil.AdLog): the SDK's log.
package adutil;

import android.util.Log;

public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
