/*
 * Reads switches from the default preferences, where a missing key counts as on. It also writes
 * the call service's running flag and announced text into the "SpeakCallerName" file that
 * PreferenceStore reads too.
 */
package helper;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the switches of the preferences screen and records the call service's state. */
public final class ResourceHelper {
    public static final ResourceHelper INSTANCE = new ResourceHelper();

    /** A switch of the preferences screen, by its key (an R.string value); on until turned off. */
    public boolean isEnabled(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    /** Records whether the call service runs, with the text it announces. */
    public void updateStatus(Context context, boolean running, String text) {
        // apply updates the in-memory preferences at once and writes to disk later, so a reader of
        // the same file in this process sees the new values straight away.
        context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit()
                .putBoolean("callServiceRunning", running).putString("callServiceText", text).apply();
    }
}
