/*
 * Dispatches the settings screen's buttons by the action code given at construction. The actions
 * are: open the privacy policy, play a voice sample with the saved language, pitch and rate,
 * restore default voice settings, open the language picker, open the app's store page, or share a
 * recommendation. Actions that hand off to another app clear AppState.showResumeAd first.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.LangaugesActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SettingsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import java.util.Locale;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.action) {
            case 0:
                AppState.showResumeAd = false;
                settingsActivity.getClass();
                settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(settingsActivity.getResources().getString(R.string.privacy_policy_url))));
                return;
            case 1:
                settingsActivity.getClass();
                try {
                    // SettingsActivity.toLocale turns the saved language code into a Locale. Pitch
                    // and rate come from settingsPrefs, with 1.0 when never saved.
                    Locale locale = SettingsActivity.toLocale(settingsActivity.preferences.getLanguage());
                    settingsActivity.tts.setLanguage(locale);
                    settingsActivity.tts.setPitch(settingsActivity.settingsPrefs.getFloat("pitch", 1.0f));
                    settingsActivity.tts.setSpeechRate(settingsActivity.settingsPrefs.getFloat("rate", 1.0f));
                    int languageAvailable = settingsActivity.tts.isLanguageAvailable(locale);
                    String sentence;
                    // Only LANG_AVAILABLE and LANG_COUNTRY_AVAILABLE count as supported. Any other
                    // result, a variant-level match included, makes the sample text load from a
                    // copy of the configuration set to English, while the engine keeps the locale
                    // set above.
                    if (languageAvailable != TextToSpeech.LANG_AVAILABLE && languageAvailable != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        Configuration configuration = new Configuration(settingsActivity.getResources().getConfiguration());
                        configuration.setLocale(Locale.ENGLISH);
                        sentence = settingsActivity.createConfigurationContext(configuration).getResources().getString(R.string.sample_sentence);
                    } else {
                        sentence = settingsActivity.getResources().getString(R.string.sample_sentence);
                    }
                    // QUEUE_FLUSH drops anything still queued, so repeated taps do not pile up.
                    // The toast shows whether or not speech starts, and any exception is only
                    // printed.
                    settingsActivity.tts.speak(sentence, TextToSpeech.QUEUE_FLUSH, null);
                    Toast.makeText(settingsActivity, "Voice working great!", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                // The defaults are speech-rate step 2, VoiceVolume 2 and pitch step 3, which
                // SettingsSeekBarListener maps to rate 1.0 and pitch 1.0. commit() writes
                // synchronously before the bars move.
                settingsActivity.preferences.saveSpeechRate(2);
                SharedPreferences.Editor editor = settingsActivity.preferences.editor;
                editor.putInt("VoiceVolume", 2);
                editor.commit();
                settingsActivity.preferences.savePitch(3);
                // setProgress notifies an attached change listener only when the value actually
                // changes, so a bar already at its default fires nothing.
                settingsActivity.volumeSeekBar.setProgress(2);
                settingsActivity.speedSeekBar.setProgress(2);
                settingsActivity.pitchSeekBar.setProgress(3);
                settingsActivity.updateValueLabels();
                Toast.makeText(settingsActivity, "Restored Successfully!", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                settingsActivity.startActivity(new Intent(settingsActivity, LangaugesActivity.class));
                return;
            case 4:
                AppState.showResumeAd = false;
                // The market: URI targets the store app. NO_HISTORY keeps it off the back stack
                // once the user leaves it, and the document and multiple-task flags open it as a
                // separate task.
                Uri parse = Uri.parse("market://details?id=" + settingsActivity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    settingsActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    settingsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName())));
                    return;
                }
            default:
                AppState.showResumeAd = false;
                try {
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("text/plain");
                    // The same text fills both subject and body, with this app's package name
                    // embedded in the store link.
                    String str = "\nLet me recommend you this application\n\nCaller name announcer\n\nhttps://play.google.com/store/apps/details?id=" + settingsActivity.getPackageName() + " \n\n";
                    intent2.putExtra(Intent.EXTRA_SUBJECT, str);
                    intent2.putExtra(Intent.EXTRA_TEXT, str);
                    // The chooser asks the user which app to share with, and any failure is only
                    // printed.
                    settingsActivity.startActivity(Intent.createChooser(intent2, "Share now"));
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
