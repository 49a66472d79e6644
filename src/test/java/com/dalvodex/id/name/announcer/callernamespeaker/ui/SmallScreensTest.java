/*
 * Smoke tests for several small screens: the help and speech language layouts and menu, the
 * stop-speaking activity that stops CallServices and closes at once, and EditPreferences.
 * EditPreferences shows three ringtone preferences and writes the stored sounds as the system
 * default ringtone, notification and alarm. Text checks search the whole window's view tree
 * instead of fixed view ids.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.view.View;
import android.widget.PopupMenu;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.preferences.EditPreferences;
import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * findViewsWithText matches by case-insensitive containment, so a longer label that holds the
     * text also counts.
     */
    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void helpAndSpeechLanguageShowTheirLayoutsAndMenu() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertTrue(shows(help, "Flash alerts and flashlight"));
        SpeechLanguageActivity speech = Robolectric.buildActivity(SpeechLanguageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(speech, "Announcements are spoken in the language chosen on the Languages screen.."));
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; the popup is
        // never shown.
        PopupMenu popup = new PopupMenu(speech, speech.getWindow().getDecorView());
        assertTrue(speech.onCreateOptionsMenu(popup.getMenu()));
        assertEquals("Speech language", popup.getMenu().findItem(R.id.action_speech_language).getTitle());
    }

    @Test
    public void stopSpeakingStopsTheCallServiceAndFinishes() {
        // Only create is run; the activity is already finishing after it, and the stop request is
        // already recorded.
        StopSpeakingSmsActivity stop = Robolectric.buildActivity(StopSpeakingSmsActivity.class).create().get();
        assertTrue(stop.isFinishing());
        // getNextStoppedService returns the stop requests that the shadow application recorded,
        // oldest first.
        assertEquals(CallServices.class.getName(), shadowOf(stop.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void editPreferencesShowsTheSoundsAndAppliesThemAsSystemDefaults() {
        Uri ringtone = Uri.parse("content://media/internal/audio/media/11");
        Uri alarm = Uri.parse("content://media/internal/audio/media/13");
        // All three values are written before the activity is built, with notification stored as
        // empty text and the others as media URIs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ringtone", ringtone.toString())
                .putString("notification", "").putString("alarm", alarm.toString()).commit();
        EditPreferences edit = Robolectric.buildActivity(EditPreferences.class).setup().get();
        for (String key : new String[] {"ringtone", "notification", "alarm"}) {
            assertTrue(edit.findPreference(key) instanceof RingtonePreference);
        }
        assertEquals("Alarm sound", edit.findPreference("alarm").getTitle());
        // Read back through RingtoneManager, each stored string has become the system default for
        // its type.
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // "Silent" is stored as "".
        assertEquals("", RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION).toString());
        assertEquals(alarm, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM));
    }
}
