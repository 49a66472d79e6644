/*
 * Covers the settings screen: three seek bars that store their raw progress plus derived speech
 * values, a card that speaks a sample sentence in the stored language, a card that restores
 * defaults, and cards that open the languages screen, the store page, a share chooser and the
 * privacy policy. All tests share the SpeakCallerName preferences. The ad and premium statics are
 * reset before each test so that earlier tests cannot change navigation. Activities are opened
 * through open, which idles the main looper so that work posted during creation has run.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import java.util.Locale;

import premium.PremiumChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this handle belongs to that test's fresh
     * Robolectric application.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("SpeakCallerName", 0);

    @Before
    public void reset() {
        AppState.interstitialCount = 0;
        AppState.showResumeAd = true;
        PremiumChecker.instance = null;
    }

    private SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private Intent click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        // Unlike the premium test's helper this does not idle, so only activities started
        // synchronously in the click are seen.
        return shadowOf(settings).getNextStartedActivity();
    }

    private String label(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void barsStoreTheirValuesAndLabelsShowThem() {
        SettingsActivity settings = open();
        ((SeekBar) settings.findViewById(R.id.volume_seek_bar)).setProgress(7);
        ((SeekBar) settings.findViewById(R.id.speed_seek_bar)).setProgress(3);
        ((SeekBar) settings.findViewById(R.id.pitch_seek_bar)).setProgress(5);
        assertEquals(7, prefs.getInt("VoiceVolume", -1));
        assertEquals(3, prefs.getInt("VoiceSpeed", -1));
        // Speed progress 3 is stored both raw and as rate 1.5 with the fast name; pitch progress 5
        // is stored as 5 and as pitch 3.0 with the higher name.
        assertEquals(1.5f, prefs.getFloat("rate", 0), 0);
        assertEquals(settings.getString(R.string.fast), prefs.getString("rateName", null));
        assertEquals(5, prefs.getInt("VoicePitch", -1));
        assertEquals(3.0f, prefs.getFloat("pitch", 0), 0);
        assertEquals(settings.getString(R.string.higher), prefs.getString("pitchName", null));
        // The value labels show the raw progress 7, 3 and 5, not the derived rate or pitch.
        assertEquals("7 3 5", label(settings, R.id.volume_value_text) + " " + label(settings, R.id.speed_value_text)
                + " " + label(settings, R.id.pitch_value_text));
        // Reopened, the screen shows what was stored, down to the lowest pitch.
        ((SeekBar) settings.findViewById(R.id.pitch_seek_bar)).setProgress(0);
        // Progress 0 maps to pitch 0.25, the lowest pitch value checked here.
        assertEquals(0.25f, prefs.getFloat("pitch", 0), 0);
        // A second activity opened on the same preferences shows the stored progress 0, so the
        // bars are read back when the activity is created.
        assertEquals("0", label(open(), R.id.pitch_value_text));
    }

    @Test
    public void testVoiceSpeaksTheSentenceInTheChosenLanguage() {
        prefs.edit().putString("SelectedLanguage", "pt").commit();
        // Registers pt-BR as available in the shadow engine; the stored code pt is answered with
        // that locale.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("pt", "BR"));
        SettingsActivity settings = open();
        // Clicking card_lang speaks the sample sentence and shows the toast checked below.
        click(settings, R.id.card_lang);
        ShadowTextToSpeech tts = shadowOf(settings.tts);
        assertEquals(settings.getString(R.string.sample_sentence), tts.getLastSpokenText());
        assertEquals(new Locale("pt", "BR"), tts.getCurrentLanguage());
        assertEquals("Voice working great!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsupportedLanguageFallsBackToEnglishWithAToast() {
        prefs.edit().putString("SelectedLanguage", "ur").commit();
        SettingsActivity settings = open();
        // The shadow never runs the init listener itself, and firing SUCCESS is what makes the
        // activity apply the stored language; ur is not registered as available, so the engine
        // falls back to English with a toast.
        shadowOf(settings.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Language not supported", ShadowToast.getTextOfLatestToast());
        assertEquals(Locale.ENGLISH, shadowOf(settings.tts).getCurrentLanguage());
    }

    @Test
    public void restoreResetsTheBarsAndStoresTheDefaults() {
        // Non-default values are stored first, so the restore has to change them visibly.
        prefs.edit().putInt("VoiceVolume", 9).putInt("VoiceSpeed", 4).putInt("VoicePitch", 6).commit();
        SettingsActivity settings = open();
        click(settings, R.id.card_voice);
        // The defaults are volume 2, speed 2 and pitch 3, both on the labels and in the
        // preferences.
        assertEquals("2 2 3", label(settings, R.id.volume_value_text) + " " + label(settings, R.id.speed_value_text)
                + " " + label(settings, R.id.pitch_value_text));
        assertEquals(2, prefs.getInt("VoiceVolume", -1));
        assertEquals(2, prefs.getInt("VoiceSpeed", -1));
        assertEquals(3, prefs.getInt("VoicePitch", -1));
        assertEquals("Restored Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsOpenLanguagesStoreShareAndPrivacyPolicy() {
        SettingsActivity settings = open();
        assertEquals(LangaugesActivity.class.getName(), click(settings, R.id.card_abt).getComponent().getClassName());
        // Without activity checking the shadow accepts any intent, so the market link counts as
        // started.
        assertEquals("market://details?id=" + app.getPackageName(), click(settings, R.id.card_rate).getDataString());
        // Sharing goes through a chooser, and the real send intent travels as its EXTRA_INTENT.
        Intent chooser = click(settings, R.id.card_termcondition);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(settings.getString(R.string.privacy_policy_url), click(settings, R.id.card_premium).getDataString());
        // Leaving for another app is no reason for a resume ad.
        assertFalse(AppState.showResumeAd);
    }

    @Test
    public void storeFallsBackToTheWebPageWithoutAStoreApp() {
        SettingsActivity settings = open();
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser for this exact web URL, so that intent, and only that one, resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; the market link then fails and the activity falls back to the
        // registered web link.
        shadowOf(settings.getApplication()).checkActivities(true);
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                click(settings, R.id.card_rate).getDataString());
    }
}
