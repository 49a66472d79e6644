/*
 * Runs the settings screen: cards that open other actions, three seek bars for voice volume, speed
 * and pitch, and a premium badge. onCreate finds the views, attaches the seek bar listeners and
 * restores each bar's stored position. It sets the badge drawable from PremiumChecker and wires
 * the cards to SettingsClickListener indices 0 to 5. The text-to-speech engine reports to onInit,
 * which picks a locale from the stored language code via toLocale. updateValueLabels mirrors the
 * bar positions into text views and runs on create and resume.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import premium.PremiumChecker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import storage.PreferenceStore;

import app.ui.handlers.PremiumGateClickListener;
import app.ui.handlers.SettingsClickListener;
import app.ui.handlers.SettingsSeekBarListener;

public class SettingsActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public CardView premium, language, settingsVoice, about, rateUs, termCondition;
    public static final int DEFAULT_STATE = 0;
    public TextToSpeech tts;
    public SeekBar volumeSeekBar, speedSeekBar, pitchSeekBar;
    public TextView volumeText, speedText, pitchText;
    public PreferenceStore preferences;

    public ImageView premiumState;


    /**
     * Built at field initialisation with this activity, before onCreate runs; indices 1, 2 and 0
     * go to the volume, speed and pitch fields.
     */
    public final SettingsSeekBarListener volumeSeekBarListener = new SettingsSeekBarListener(this, 1);
    public final SettingsSeekBarListener speedSeekBarListener = new SettingsSeekBarListener(this, 2);
    public final SettingsSeekBarListener pichtSeekBarListener = new SettingsSeekBarListener(this, 0);

    public SharedPreferences settingsPrefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        language = findViewById(R.id.card_lang);
        tts = new TextToSpeech(this, this);
        preferences = new PreferenceStore(this);
        // Opens the "SpeakCallerName" preferences file and keeps it for this screen.
        settingsPrefs = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);

        volumeSeekBar = findViewById(R.id.volume_seek_bar);
        speedSeekBar = findViewById(R.id.speed_seek_bar);
        settingsVoice = findViewById(R.id.card_voice);
        premium = findViewById(R.id.card_premium);
        rateUs = findViewById(R.id.card_rate);
        termCondition = findViewById(R.id.card_termcondition);

        volumeText = findViewById(R.id.volume_value_text);

        speedText = findViewById(R.id.speed_value_text);

        premiumState = findViewById(R.id.premium_state);

        pitchText = findViewById(R.id.pitch_value_text);
        about = findViewById(R.id.card_abt);
        pitchSeekBar = findViewById(R.id.pitch_seek_bar);


        // Attached before setProgress below, so the restored values also reach the listeners'
        // onProgressChanged with fromUser false.
        volumeSeekBar.setOnSeekBarChangeListener(volumeSeekBarListener);
        speedSeekBar.setOnSeekBarChangeListener(speedSeekBarListener);
        pitchSeekBar.setOnSeekBarChangeListener(pichtSeekBarListener);
        // Missing keys fall back to 2 for volume and speed and 3 for pitch.
        int volume = preferences.preferences.getInt("VoiceVolume", 2);
        volumeSeekBar.setProgress(volume);
        int speed = preferences.preferences.getInt("VoiceSpeed", 2);
        speedSeekBar.setProgress(speed);

        int pitch = preferences.preferences.getInt("VoicePitch", 3);
        pitchSeekBar.setProgress(pitch);
        premium.setOnClickListener(new SettingsClickListener(this, 0));

        PremiumChecker networkChecker = new PremiumChecker(this, 9);
        // Non-premium users see the inactive badge; premium users see the active one.
        if (!networkChecker.isPremium()) {
            premiumState.setImageResource(R.drawable.premiumnotactive_);
        } else {
            premiumState.setImageResource(R.drawable.ic_premium_active_bg);
        }
        // The badge click listener gets the same checker, so its action can depend on premium
        // status.
        premiumState.setOnClickListener(new PremiumGateClickListener(this, networkChecker, 3));

        language.setOnClickListener(new SettingsClickListener(this, 1));
        settingsVoice.setOnClickListener(new SettingsClickListener(this, 2));
        about.setOnClickListener(new SettingsClickListener(this, 3));
        rateUs.setOnClickListener(new SettingsClickListener(this, 4));
        termCondition.setOnClickListener(new SettingsClickListener(this, 5));
        // Fills the labels from the positions just restored.
        updateValueLabels();

    }

    @Override
    public final void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }


    /**
     * A failed start shows only a toast. On success the stored code is mapped by toLocale; missing
     * data or an unsupported language shows a toast and switches the engine to English.
     */
    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            String languageCode = preferences.getLanguage(); // Get selected language

            Locale locale = toLocale(languageCode);

            int result = tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "Language not supported", Toast.LENGTH_SHORT).show();
                tts.setLanguage(Locale.ENGLISH); // Default to English if language not supported
            }
        } else {
            Toast.makeText(this, "Initialization failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateValueLabels();
    }

    /**
     * Maps the short codes the app stores to speech locales, pinning most to one region. For
     * example "in", Java's older code for Indonesian, becomes id-ID, and "bn" becomes bn-BD. Any
     * code not listed falls back to English.
     */
    public static Locale toLocale(final String languageCode) {
        switch (languageCode) {
            case "en":
                return Locale.ENGLISH;
            case "fil":
                return new Locale("fil", "PH");
            case "ur":
                return new Locale("ur", "PK");
            case "in":
                return new Locale("id", "ID");
            case "ar":
                return new Locale("ar");
            case "es":
                return new Locale("es", "ES");
            case "hi":
                return new Locale("hi", "IN");
            case "ru":
                return new Locale("ru", "RU");
            case "pt":
                return new Locale("pt", "BR");
            case "fr":
                return Locale.FRENCH;
            case "bn":
                return new Locale("bn", "BD");
            default:
                return Locale.ENGLISH;
        }
    }

    public void goback(View view) {
        finish();
    }

    /**
     * Shows the raw progress integers unscaled, so a volume bar at 2 displays "2".
     */
    public final void updateValueLabels() {
        int vol = volumeSeekBar.getProgress();
        int rate = speedSeekBar.getProgress();
        int pitch = pitchSeekBar.getProgress();

        volumeText.setText(vol + "");
        speedText.setText(rate + "");
        pitchText.setText(pitch + "");
    }
}
