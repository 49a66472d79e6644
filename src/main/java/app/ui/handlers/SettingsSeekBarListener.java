/*
 * Reacts to the settings screen's seek bars, choosing by mode: 0 is pitch, 1 writes VoiceVolume,
 * and anything else is speech rate. Each change goes to the activity's TextToSpeech at once and is
 * then saved as a step in PreferenceStore. For pitch and rate it is also saved as a float plus a
 * display label in settingsPrefs, which the voice sample in SettingsClickListener reads back. The
 * tracking-touch callbacks do nothing.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SettingsActivity;

import storage.PreferenceStore;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // selects which seek bar this listener serves
    public final int mode;
    public final SettingsActivity settingsActivity;

    public SettingsSeekBarListener(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.settingsActivity = activity;
    }

    private final void onSeekA(SeekBar seekBar) {
    }

    private final void onSeekB(SeekBar seekBar) {
    }

    private final void onSeekC(SeekBar seekBar) {
    }

    private final void onSeekD(SeekBar seekBar) {
    }

    private final void onSeekE(SeekBar seekBar) {
    }

    private final void onSeekF(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                SettingsActivity settingsActivity2 = this.settingsActivity;
                TextToSpeech textToSpeech = settingsActivity2.tts;
                // Steps 3 to 6 give pitch 1 to 4, steps 2 to 0 give 0.75, 0.5 and 0.25: the values stored below.
                float f = progress > 2 ? progress - 2.0f : (progress + 1) / 4.0f;
                // The pitch reaches the engine on every change, even outside 0 to 6, where nothing
                // below is saved.
                textToSpeech.setPitch(f);
                // The labels are refreshed before this step's values are saved below.
                settingsActivity2.updateValueLabels();
                // Each step opens a fresh editor on settingsPrefs and keeps it in the activity's
                // prefsEditor. It writes the float pitch and a localized label, commits, and then
                // PreferenceStore.savePitch records the step itself. For example step 4 stores
                // 2.0, the high label and step 4.
                if (progress == 6) {
                    SharedPreferences sharedPreferences = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    settingsActivity2.prefsEditor = edit;
                    edit.putFloat("pitch", 4.0f);
                    settingsActivity2.prefsEditor.putString("pitchName", settingsActivity2.getResources().getString(R.string.very_high));
                    // commit() blocks until the write is done, and it runs for every step the
                    // thumb passes while dragging.
                    settingsActivity2.prefsEditor.commit();
                    settingsActivity2.preferences.savePitch(6);
                } else if (progress == 5) {
                    SharedPreferences sharedPreferences2 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    settingsActivity2.prefsEditor = edit2;
                    edit2.putFloat("pitch", 3.0f);
                    settingsActivity2.prefsEditor.putString("pitchName", settingsActivity2.getResources().getString(R.string.higher));
                    settingsActivity2.prefsEditor.commit();
                    settingsActivity2.preferences.savePitch(5);
                } else if (progress == 4) {
                    SharedPreferences sharedPreferences3 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                    settingsActivity2.prefsEditor = edit3;
                    edit3.putFloat("pitch", 2.0f);
                    settingsActivity2.prefsEditor.putString("pitchName", settingsActivity2.getResources().getString(R.string.high));
                    settingsActivity2.prefsEditor.commit();
                    settingsActivity2.preferences.savePitch(4);
                } else if (progress == 3) {
                    SharedPreferences sharedPreferences4 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit4 = sharedPreferences4.edit();
                    settingsActivity2.prefsEditor = edit4;
                    edit4.putFloat("pitch", 1.0f);
                    settingsActivity2.prefsEditor.putString("pitchName", settingsActivity2.getResources().getString(R.string.normal));
                    settingsActivity2.prefsEditor.commit();
                    settingsActivity2.preferences.savePitch(3);
                } else if (progress == 2) {
                    SharedPreferences sharedPreferences5 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit5 = sharedPreferences5.edit();
                    settingsActivity2.prefsEditor = edit5;
                    edit5.putFloat("pitch", 0.75f);
                    settingsActivity2.prefsEditor.putString("pitchName", settingsActivity2.getResources().getString(R.string.low));
                    settingsActivity2.prefsEditor.commit();
                    settingsActivity2.preferences.savePitch(2);
                } else if (progress == 1) {
                    SharedPreferences sharedPreferences6 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit6 = sharedPreferences6.edit();
                    settingsActivity2.prefsEditor = edit6;
                    edit6.putFloat("pitch", 0.5f);
                    settingsActivity2.prefsEditor.putString("pitchName", settingsActivity2.getResources().getString(R.string.lower));
                    settingsActivity2.prefsEditor.commit();
                    settingsActivity2.preferences.savePitch(1);
                } else if (progress == 0) {
                    SharedPreferences sharedPreferences7 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit7 = sharedPreferences7.edit();
                    settingsActivity2.prefsEditor = edit7;
                    edit7.putFloat("pitch", 0.25f);
                    settingsActivity2.prefsEditor.putString("pitchName", settingsActivity2.getResources().getString(R.string.very_low));
                    settingsActivity2.prefsEditor.commit();
                    settingsActivity2.preferences.savePitch(0);
                }
                return;
            }
            case 1: {
                SettingsActivity settingsActivity3 = this.settingsActivity;
                TextToSpeech textToSpeech2 = settingsActivity3.tts;
                // Progress is divided by 100 for the engine's speech rate, so 50 sets 0.5, 100
                // sets 1.0 and 0 passes a rate of 0.
                textToSpeech2.setSpeechRate(progress / 100.0f);
                PreferenceStore store = settingsActivity3.preferences;
                SharedPreferences.Editor editor = store.editor;
                // The raw progress, not the scaled rate, is stored under VoiceVolume through
                // PreferenceStore's editor and committed at once.
                editor.putInt("VoiceVolume", progress);
                editor.commit();
                settingsActivity3.updateValueLabels();
                return;
            }
            default: {
                SettingsActivity settingsActivity4 = this.settingsActivity;
                TextToSpeech textToSpeech3 = settingsActivity4.tts;
                // Steps 0 to 4 give the rates stored below: 0.5, 0.75, 1, 1.5 and 2.
                textToSpeech3.setSpeechRate(progress < 2 ? 0.5f + progress * 0.25f : progress * 0.5f);
                PreferenceStore store2 = settingsActivity4.preferences;
                // The step is stored for every progress value, before the range checks below.
                store2.saveSpeechRate(progress);
                settingsActivity4.updateValueLabels();
                // Steps 0 to 4 also store the float rate and a label in settingsPrefs, then save
                // the step again; step 3, for example, stores 1.5 with the fast label. Any
                // progress above 4 changes the engine and the step but leaves the float and label
                // as they were.
                if (progress == 4) {
                    SharedPreferences sharedPreferences8 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit8 = sharedPreferences8.edit();
                    settingsActivity4.prefsEditor = edit8;
                    edit8.putFloat("rate", 2.0f);
                    settingsActivity4.prefsEditor.putString("rateName", settingsActivity4.getResources().getString(R.string.very_fast));
                    settingsActivity4.prefsEditor.commit();
                    settingsActivity4.preferences.saveSpeechRate(4);
                } else if (progress == 3) {
                    SharedPreferences sharedPreferences9 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit9 = sharedPreferences9.edit();
                    settingsActivity4.prefsEditor = edit9;
                    edit9.putFloat("rate", 1.5f);
                    settingsActivity4.prefsEditor.putString("rateName", settingsActivity4.getResources().getString(R.string.fast));
                    settingsActivity4.prefsEditor.commit();
                    settingsActivity4.preferences.saveSpeechRate(3);
                } else if (progress == 2) {
                    SharedPreferences sharedPreferences10 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit10 = sharedPreferences10.edit();
                    settingsActivity4.prefsEditor = edit10;
                    edit10.putFloat("rate", 1.0f);
                    settingsActivity4.prefsEditor.putString("rateName", settingsActivity4.getResources().getString(R.string.normal));
                    settingsActivity4.prefsEditor.commit();
                    settingsActivity4.preferences.saveSpeechRate(2);
                } else if (progress == 1) {
                    SharedPreferences sharedPreferences11 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit11 = sharedPreferences11.edit();
                    settingsActivity4.prefsEditor = edit11;
                    edit11.putFloat("rate", 0.75f);
                    settingsActivity4.prefsEditor.putString("rateName", settingsActivity4.getResources().getString(R.string.slow));
                    settingsActivity4.prefsEditor.commit();
                    settingsActivity4.preferences.saveSpeechRate(1);
                } else if (progress == 0) {
                    SharedPreferences sharedPreferences12 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit12 = sharedPreferences12.edit();
                    settingsActivity4.prefsEditor = edit12;
                    edit12.putFloat("rate", 0.5f);
                    settingsActivity4.prefsEditor.putString("rateName", settingsActivity4.getResources().getString(R.string.very_slow));
                    settingsActivity4.prefsEditor.commit();
                    settingsActivity4.preferences.saveSpeechRate(0);
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }
    }
}
