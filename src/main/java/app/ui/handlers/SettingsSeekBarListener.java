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

    public SettingsSeekBarListener(SettingsActivity settingsActivity2, int i) {
        this.mode = i;
        this.settingsActivity = settingsActivity2;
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
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            case 0: {
                SettingsActivity settingsActivity2 = this.settingsActivity;
                TextToSpeech textToSpeech = settingsActivity2.tts;
                // Steps 3 to 6 give pitch 1 to 4, steps 2 to 0 give 0.75, 0.5 and 0.25: the values stored below.
                float f = i > 2 ? i - 2.0f : (i + 1) / 4.0f;
                textToSpeech.setPitch(f);
                settingsActivity2.updateValueLabels();
                if (i == 6) {
                    SharedPreferences sharedPreferences = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    settingsActivity2.prefsEditor = edit;
                    edit.putFloat("pitch", 4.0f);
                    SharedPreferences.Editor editor = settingsActivity2.prefsEditor;
                    editor.putString("pitchName", settingsActivity2.getResources().getString(R.string.very_high));
                    SharedPreferences.Editor editor2 = settingsActivity2.prefsEditor;
                    editor2.commit();
                    settingsActivity2.preferences.savePitch(6);
                } else if (i == 5) {
                    SharedPreferences sharedPreferences2 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    settingsActivity2.prefsEditor = edit2;
                    edit2.putFloat("pitch", 3.0f);
                    SharedPreferences.Editor editor3 = settingsActivity2.prefsEditor;
                    editor3.putString("pitchName", settingsActivity2.getResources().getString(R.string.higher));
                    SharedPreferences.Editor editor4 = settingsActivity2.prefsEditor;
                    editor4.commit();
                    settingsActivity2.preferences.savePitch(5);
                } else if (i == 4) {
                    SharedPreferences sharedPreferences3 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                    settingsActivity2.prefsEditor = edit3;
                    edit3.putFloat("pitch", 2.0f);
                    SharedPreferences.Editor editor5 = settingsActivity2.prefsEditor;
                    editor5.putString("pitchName", settingsActivity2.getResources().getString(R.string.high));
                    SharedPreferences.Editor editor6 = settingsActivity2.prefsEditor;
                    editor6.commit();
                    settingsActivity2.preferences.savePitch(4);
                } else if (i == 3) {
                    SharedPreferences sharedPreferences4 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit4 = sharedPreferences4.edit();
                    settingsActivity2.prefsEditor = edit4;
                    edit4.putFloat("pitch", 1.0f);
                    SharedPreferences.Editor editor7 = settingsActivity2.prefsEditor;
                    editor7.putString("pitchName", settingsActivity2.getResources().getString(R.string.normal));
                    SharedPreferences.Editor editor8 = settingsActivity2.prefsEditor;
                    editor8.commit();
                    settingsActivity2.preferences.savePitch(3);
                } else if (i == 2) {
                    SharedPreferences sharedPreferences5 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit5 = sharedPreferences5.edit();
                    settingsActivity2.prefsEditor = edit5;
                    edit5.putFloat("pitch", 0.75f);
                    SharedPreferences.Editor editor9 = settingsActivity2.prefsEditor;
                    editor9.putString("pitchName", settingsActivity2.getResources().getString(R.string.low));
                    SharedPreferences.Editor editor10 = settingsActivity2.prefsEditor;
                    editor10.commit();
                    settingsActivity2.preferences.savePitch(2);
                } else if (i == 1) {
                    SharedPreferences sharedPreferences6 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit6 = sharedPreferences6.edit();
                    settingsActivity2.prefsEditor = edit6;
                    edit6.putFloat("pitch", 0.5f);
                    SharedPreferences.Editor editor11 = settingsActivity2.prefsEditor;
                    editor11.putString("pitchName", settingsActivity2.getResources().getString(R.string.lower));
                    SharedPreferences.Editor editor12 = settingsActivity2.prefsEditor;
                    editor12.commit();
                    settingsActivity2.preferences.savePitch(1);
                } else if (i == 0) {
                    SharedPreferences sharedPreferences7 = settingsActivity2.settingsPrefs;
                    SharedPreferences.Editor edit7 = sharedPreferences7.edit();
                    settingsActivity2.prefsEditor = edit7;
                    edit7.putFloat("pitch", 0.25f);
                    SharedPreferences.Editor editor13 = settingsActivity2.prefsEditor;
                    editor13.putString("pitchName", settingsActivity2.getResources().getString(R.string.very_low));
                    SharedPreferences.Editor editor14 = settingsActivity2.prefsEditor;
                    editor14.commit();
                    settingsActivity2.preferences.savePitch(0);
                }
                return;
            }
            case 1: {
                SettingsActivity settingsActivity3 = this.settingsActivity;
                TextToSpeech textToSpeech2 = settingsActivity3.tts;
                textToSpeech2.setSpeechRate(((float) i) / 100.0f);
                PreferenceStore store = settingsActivity3.preferences;
                SharedPreferences.Editor editor = store.editor;
                editor.putInt("VoiceVolume", i);
                editor.commit();
                settingsActivity3.updateValueLabels();
                return;
            }
            default: {
                SettingsActivity settingsActivity4 = this.settingsActivity;
                TextToSpeech textToSpeech3 = settingsActivity4.tts;
                // Steps 0 to 4 give the rates stored below: 0.5, 0.75, 1, 1.5 and 2.
                textToSpeech3.setSpeechRate(i < 2 ? 0.5f + i * 0.25f : i * 0.5f);
                PreferenceStore store2 = settingsActivity4.preferences;
                store2.saveSpeechRate(i);
                settingsActivity4.updateValueLabels();
                if (i == 4) {
                    SharedPreferences sharedPreferences8 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit8 = sharedPreferences8.edit();
                    settingsActivity4.prefsEditor = edit8;
                    edit8.putFloat("rate", 2.0f);
                    SharedPreferences.Editor editor15 = settingsActivity4.prefsEditor;
                    editor15.putString("rateName", settingsActivity4.getResources().getString(R.string.very_fast));
                    SharedPreferences.Editor editor16 = settingsActivity4.prefsEditor;
                    editor16.commit();
                    settingsActivity4.preferences.saveSpeechRate(4);
                } else if (i == 3) {
                    SharedPreferences sharedPreferences9 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit9 = sharedPreferences9.edit();
                    settingsActivity4.prefsEditor = edit9;
                    edit9.putFloat("rate", 1.5f);
                    SharedPreferences.Editor editor17 = settingsActivity4.prefsEditor;
                    editor17.putString("rateName", settingsActivity4.getResources().getString(R.string.fast));
                    SharedPreferences.Editor editor18 = settingsActivity4.prefsEditor;
                    editor18.commit();
                    settingsActivity4.preferences.saveSpeechRate(3);
                } else if (i == 2) {
                    SharedPreferences sharedPreferences10 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit10 = sharedPreferences10.edit();
                    settingsActivity4.prefsEditor = edit10;
                    edit10.putFloat("rate", 1.0f);
                    SharedPreferences.Editor editor19 = settingsActivity4.prefsEditor;
                    editor19.putString("rateName", settingsActivity4.getResources().getString(R.string.normal));
                    SharedPreferences.Editor editor20 = settingsActivity4.prefsEditor;
                    editor20.commit();
                    settingsActivity4.preferences.saveSpeechRate(2);
                } else if (i == 1) {
                    SharedPreferences sharedPreferences11 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit11 = sharedPreferences11.edit();
                    settingsActivity4.prefsEditor = edit11;
                    edit11.putFloat("rate", 0.75f);
                    SharedPreferences.Editor editor21 = settingsActivity4.prefsEditor;
                    editor21.putString("rateName", settingsActivity4.getResources().getString(R.string.slow));
                    SharedPreferences.Editor editor22 = settingsActivity4.prefsEditor;
                    editor22.commit();
                    settingsActivity4.preferences.saveSpeechRate(1);
                } else if (i == 0) {
                    SharedPreferences sharedPreferences12 = settingsActivity4.settingsPrefs;
                    SharedPreferences.Editor edit12 = sharedPreferences12.edit();
                    settingsActivity4.prefsEditor = edit12;
                    edit12.putFloat("rate", 0.5f);
                    SharedPreferences.Editor editor23 = settingsActivity4.prefsEditor;
                    editor23.putString("rateName", settingsActivity4.getResources().getString(R.string.very_slow));
                    SharedPreferences.Editor editor24 = settingsActivity4.prefsEditor;
                    editor24.commit();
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
