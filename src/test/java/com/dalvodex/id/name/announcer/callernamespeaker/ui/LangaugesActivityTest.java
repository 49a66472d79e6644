/*
 * Checks the language picker from end to end: the stored choice is preselected in an eleven-row
 * list, the search box filters it, and tapping a row stores its code under SelectedLanguage, shows
 * a toast and switches the resource locale. The same choice then reaches the speech engine that
 * BatteryMonitorService creates. The JVM default locale is put back after each test so that a
 * language change made here cannot leak into other tests.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LangaugesActivityTest {
    /**
     * Captured once when the class loads, before any test has changed the locale.
     */
    private static final Locale DEFAULT = Locale.getDefault();
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void restoreLocale() {
        Locale.setDefault(DEFAULT);
    }

    /**
     * Rows are read through ListView.getChildAt, so only rows laid out as child views can be read,
     * which is why search lays the list out after each filter.
     */
    private static String label(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.languageText)).getText().toString();
    }

    private static boolean checked(ListView list, int row) {
        return ((RadioButton) list.getChildAt(row).findViewById(R.id.radioButton)).isChecked();
    }

    // The filter works on its own thread and publishes on the main one.
    private static void search(LangaugesActivity languages, String text, int count) throws InterruptedException {
        ListView list = languages.findViewById(R.id.languageListView);
        ((EditText) languages.findViewById(R.id.searchEditText)).setText(text);
        // Polls at most 200 times at 10 ms, about two seconds, until the adapter count matches;
        // the assertion after the loop reports a timeout.
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, list.getAdapter().getCount());
        // Measuring and laying out at 1080 by 1920 builds the child views that label and checked
        // read, so they reflect the filtered data.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void typingPoAndTappingPortugueseMakesItTheLanguageOfAppAndServices() throws Exception {
        // French is stored before launch, so the list must open with row 5 checked and row 0
        // unchecked.
        app.getSharedPreferences("SpeakCallerName", 0).edit().putString("SelectedLanguage", "fr").commit();
        LangaugesActivity languages = Robolectric.buildActivity(LangaugesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = languages.findViewById(R.id.languageListView);
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("French", label(list, 5));
        assertTrue(checked(list, 5));
        assertTrue(!checked(list, 0));

        search(languages, "po", 1);
        assertEquals("Portuguese", label(list, 0));

        list.getChildAt(0).performClick();
        assertEquals("pt", app.getSharedPreferences("SpeakCallerName", 0).getString("SelectedLanguage", null));
        assertEquals("You have selected pt", ShadowToast.getTextOfLatestToast());
        // Cleared, the search lists all eleven again, Portuguese now checked.
        search(languages, "", 11);
        // In the full list row 10 is Portuguese and row 5 is French, so the check moved with the
        // new choice.
        assertTrue(checked(list, 10) && !checked(list, 5));
        assertEquals("pt", app.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The shadow engine reports only registered locales as available, so pt-BR is registered
        // before the service creates its engine.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("pt", "BR"));
        Robolectric.buildService(BatteryMonitorService.class).create();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow does not call the init listener itself, so SUCCESS is fired by hand; the
        // engine's language is then pt-BR for the stored code pt.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("pt", "BR"), shadowOf(tts).getCurrentLanguage());
    }
}
