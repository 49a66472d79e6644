/*
 * Runs one of four taps on the caller-name-announcer screen, chosen by the action fixed at
 * construction: open settings, speak a preview, open home, or save and close. The preview reads
 * the two edit fields, the language from preferenceStore, and rate and pitch from
 * activity.preferences, then drives the activity's TextToSpeech engine. The save path writes the
 * non-empty fields through preferenceStore.editor and finishes the activity. All state lives in
 * the activity; the listener holds only the action and the activity reference.
 */
package app.ui.handlers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.CallerNameAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SettingsActivity;

import java.util.Locale;

/** Handles the settings, speak-preview, home and save taps of the caller-name-announcer screen. */
public final class AnnouncerClickListener implements View.OnClickListener {
    /**
     * Set once per instance: 0 opens settings, 1 speaks a preview, 2 opens home, and every other
     * value runs the save branch.
     */
    public final int action;
    public final CallerNameAnnouncerActivity activity;

    public AnnouncerClickListener(CallerNameAnnouncerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallerNameAnnouncerActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 1: {
                int initialValue = CallerNameAnnouncerActivity.initialValue;
                // The preview text is the first field, one space, then the caller-name field. With
                // "Call" and an empty second field it becomes "Call " with a trailing space.
                String speechText = activity.unknownEditText.getText().toString() + " " + activity.callerNameEditText.getText().toString();
                // The saved language is turned into a Locale by the activity's static helper. It
                // is set on the engine before the availability check, so both use the same locale.
                Locale appLocale = CallerNameAnnouncerActivity.getLocaleForLanguage(activity.preferenceStore.getLanguage());
                activity.textToSpeech.setLanguage(appLocale);

                // Rate and pitch fall back to 1.0, the engine's normal values, when nothing is
                // saved under "rate" or "pitch".
                activity.textToSpeech.setSpeechRate(activity.preferences.getFloat("rate", 1));
                activity.textToSpeech.setPitch(activity.preferences.getFloat("pitch", 1));
                int result = activity.textToSpeech.isLanguageAvailable(appLocale);

                // Only the first field picks the branch. When it is empty, the saved prefix and
                // suffix are spoken instead, even if the caller-name field holds text.
                if (!activity.unknownEditText.getText().toString().isEmpty()) {
                    // If the first field is filled but the language is neither LANG_AVAILABLE nor
                    // LANG_COUNTRY_AVAILABLE, nothing is spoken. Otherwise QUEUE_FLUSH drops any
                    // speech still queued.
                    if (result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        activity.textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {
                    if (result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        activity.textToSpeech.speak(activity.preferenceStore.getPrefix() + " " + activity.preferenceStore.getSuffix(), TextToSpeech.QUEUE_FLUSH, null, null);
                    } else {
                        Configuration config = new Configuration(activity.getResources().getConfiguration());
                        config.setLocale(Locale.ENGLISH);
                        activity.createConfigurationContext(config);
                        activity.textToSpeech.setLanguage(Locale.ENGLISH);
                        // The saved announcements are spoken, in English, even when the language check fails.
                        activity.textToSpeech.speak(activity.preferenceStore.getPrefix() + " " + activity.preferenceStore.getSuffix(), TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }
                return;
            }
            case 2:
                activity.startActivity(new Intent(activity, HomeActivity.class));
                return;
            default: {
                String cachedPref = activity.unknownEditText.getText().toString();
                String afterCachedPref = activity.callerNameEditText.getText().toString();
                activity.editor = activity.preferences.edit();
                // Only non-empty fields are written. Both filled stores both keys. One filled
                // stores that key and leaves the other saved value as it was. Both empty just
                // closes the screen.
                if (!activity.unknownEditText.getText().toString().isEmpty() && !activity.callerNameEditText.getText().toString().isEmpty()) {
                    SharedPreferences.Editor editor = activity.preferenceStore.editor;
                    editor.putString("Before_announcment_pref", cachedPref);
                    // commit writes synchronously, so the value is stored before finish runs.
                    editor.commit();
                    SharedPreferences.Editor afterEditor = activity.preferenceStore.editor;
                    afterEditor.putString("After_announcment_pref", afterCachedPref);
                    afterEditor.commit();
                    activity.finish();
                } else if (!activity.unknownEditText.getText().toString().isEmpty()) {
                    SharedPreferences.Editor editor = activity.preferenceStore.editor;
                    editor.putString("Before_announcment_pref", cachedPref);
                    editor.commit();
                    activity.finish();
                } else if (!activity.callerNameEditText.getText().toString().isEmpty()) {
                    SharedPreferences.Editor editor = activity.preferenceStore.editor;
                    editor.putString("After_announcment_pref", afterCachedPref);
                    editor.commit();
                    activity.finish();
                } else {
                    activity.finish();
                }
                return;
            }
        }
    }

}
