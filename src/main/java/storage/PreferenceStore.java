/*
 * Each setter puts one key and commits at once on the shared editor. Each reader returns a fixed
 * default, mostly false, when its key is absent. The same file also receives the call service's
 * status from ResourceHelper.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The app's settings in the "SpeakCallerName" file: one SharedPreferences and one shared Editor,
 * with named readers for the flags every screen and service asks about.
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * One editor is kept for the instance's lifetime. Every setter commits right after its put, so
     * no edit is left pending between calls.
     */
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /** Language code chosen on the Languages screen; "en" until one is chosen. */
    public String getLanguage() {
        return preferences.getString("SelectedLanguage", "en");
    }

    public void setLanguage(String code) {
        // Unlike apply, commit finishes the disk write before it returns, so the value is stored
        // before the caller moves on, but the calling thread is blocked meanwhile.
        editor.putString("SelectedLanguage", code).commit();
    }

    /** Spoken before the caller's name. */
    public String getPrefix() {
        return preferences.getString("Before_announcment_pref", "");
    }

    /** Spoken after the caller's name. */
    public String getSuffix() {
        return preferences.getString("After_announcment_pref", "");
    }

    public boolean isWhatsappEnabled() {
        return preferences.getBoolean("AnnounceOnwhatsapp", false);
    }

    public boolean isSmsEnabled() {
        return preferences.getBoolean("AnnounceOnSMS", false);
    }

    public boolean isBatteryMonitorEnabled() {
        // s_enabled is the flag the battery screen's service switch writes and StartupTask shows
        // on the home toggle.
        return preferences.getBoolean("s_enabled", false);
    }

    public boolean isCallFlashEnabled() {
        // "flashOnCall" differs from "flashoncall" only in case, and preference keys are
        // case-sensitive, so these are two separate entries: this one is flash on call alone, the
        // other is the combined flag.
        return preferences.getBoolean("flashOnCall", false);
    }

    public boolean isFlashOnMessageEnabled() {
        return preferences.getBoolean("flashOnSMS", false);
    }

    /** Flash alerts as a whole: on while flash on call or on SMS is on. */
    public void setFlashActive(boolean active) {
        editor.putBoolean("flashoncall", active).commit();
    }

    public boolean isFlashEnabled() {
        // Reads the combined flag that setFlashActive writes.
        return preferences.getBoolean("flashoncall", false);
    }

    public boolean hasFlashUnit() {
        // The answer comes from the device's declared features, not from the preferences file.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public boolean isAnnounceEnabled() {
        return preferences.getBoolean("announce_enabled", false);
    }

    public boolean isCallEnabled() {
        return preferences.getBoolean("call_enabled", false);
    }

    public boolean isMissedEnabled() {
        return preferences.getBoolean("missed_enabled", false);
    }

    public void setNotificationsEnabled(boolean enabled) {
        editor.putBoolean("notifications_enabled", enabled).commit();
    }

    /** How often an SMS or WhatsApp announcement is repeated; 0 repeats until stopped. */
    public int getRepeatCount() {
        // With no stored count, one announcement is made.
        return preferences.getInt("RepeatSpeakCountSMS", 1);
    }

    public void saveSpeechRate(int rate) {
        editor.putInt("VoiceSpeed", rate).commit();
    }

    public void savePitch(int pitch) {
        editor.putInt("VoicePitch", pitch).commit();
    }
}
