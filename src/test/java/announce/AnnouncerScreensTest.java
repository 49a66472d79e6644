/*
 * Robolectric tests that build each announcer screen, work its controls by clicks and check the
 * keys it writes through prefs(); the battery test also checks the service the switch starts and
 * stops. Each boolean check reads with the opposite default, so a key the screen never wrote fails
 * the assertion.
 */
package announce;

import static announce.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.BatteryAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.CallerNameAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SmsAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.WhatsappAnnouncerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnnouncerScreensTest {
    @Before
    public void setUp() {
        englishVoice();
    }

    /** The caller-name screen's switch, boxes and repeat bar store what the service reads. */
    @Test
    public void callerNameScreenStoresItsSettings() {
        CallerNameAnnouncerActivity screen = Robolectric.buildActivity(CallerNameAnnouncerActivity.class).setup().get();
        // Each click flips its control from its starting state; the asserts below expect these
        // five keys to end false and the unknown-call key to end true.
        screen.callSwitch.performClick();
        screen.silentCheckBox.performClick();
        screen.vibrationCheckBox.performClick();
        screen.callReceivedCheckBox.performClick();
        screen.unknownCheckBox.performClick();
        screen.aGroup.performClick();
        for (String key : new String[] {"call", "AnnouncewhileSilentMode", "AnnouncewhileVibrationMode",
                "announceWhenCallReceived", "AnnounceNameCall"}) {
            assertFalse(key, prefs().getBoolean(key, true));
        }
        assertTrue(prefs().getBoolean("AnnounceUnknownCall", false));

        // The listener is called directly with fromUser true, as a drag would call it, so the test
        // does not depend on touch handling. Progress 4 must reach both the stored key and the
        // label.
        shadowOf(screen.repeatSeekBar).getOnSeekBarChangeListener().onProgressChanged(screen.repeatSeekBar, 4, true);
        assertEquals(4, prefs().getInt("RepeatSpeakingOption", 0));
        assertEquals("4", ((TextView) screen.findViewById(R.id.speed_control)).getText().toString());
    }

    /** The language row previews the typed phrases, or the saved ones when nothing is typed. */
    @Test
    public void callerNameScreenPreviewsPhrases() {
        prefs().edit().putString("Before_announcment_pref", "Saved").putString("After_announcment_pref", "calls").commit();
        CallerNameAnnouncerActivity screen = Robolectric.buildActivity(CallerNameAnnouncerActivity.class).setup().get();
        // Typed before and after texts are joined with one space: "Call from" and "is calling"
        // give "Call from is calling".
        screen.unknownEditText.setText("Call from");
        screen.callerNameEditText.setText("is calling");
        screen.languageMenu.performClick();
        assertEquals("Call from is calling", shadowOf(screen.textToSpeech).getLastSpokenText());
        // With the before field empty, the preview falls back to both saved phrases and gives
        // "Saved calls", even though the after field still holds text.
        screen.unknownEditText.setText("");
        screen.languageMenu.performClick();
        assertEquals("Saved calls", shadowOf(screen.textToSpeech).getLastSpokenText());
    }

    /** The test card saves the typed phrases, leaves an empty one as saved, and closes the screen. */
    @Test
    public void callerNameTestCardSavesNonEmptyPhrases() {
        prefs().edit().putString("Before_announcment_pref", "Saved").commit();
        CallerNameAnnouncerActivity screen = Robolectric.buildActivity(CallerNameAnnouncerActivity.class).setup().get();
        // Only the after field is typed, so the saved before phrase "Saved" must stay while "is
        // calling" is stored.
        screen.callerNameEditText.setText("is calling");
        screen.testAnnouncementCard.performClick();
        assertEquals("Saved", prefs().getString("Before_announcment_pref", null));
        assertEquals("is calling", prefs().getString("After_announcment_pref", null));
        assertTrue(screen.isFinishing());

        // A fresh screen shows that two typed phrases replace both stored ones.
        screen = Robolectric.buildActivity(CallerNameAnnouncerActivity.class).setup().get();
        screen.unknownEditText.setText("Call from");
        screen.callerNameEditText.setText("rings");
        screen.testAnnouncementCard.performClick();
        assertEquals("Call from", prefs().getString("Before_announcment_pref", null));
        assertEquals("rings", prefs().getString("After_announcment_pref", null));
        assertTrue(screen.isFinishing());
    }

    /** The SMS screen: switch and boxes store their keys; the settings card saves the typed phrase and closes. */
    @Test
    public void smsScreenStoresKeysAndPhrases() {
        // The after phrase is stored with its spaces and its field is left empty, so it must come
        // back unchanged, spaces included.
        prefs().edit().putString("textAfterSMS", " says ").commit();
        SmsAnnouncerActivity screen = Robolectric.buildActivity(SmsAnnouncerActivity.class).setup().get();
        // The switch and the read box turn their keys on, while the silent and vibrate boxes turn
        // theirs off.
        screen.announceSwitch.performClick();
        screen.readContentBox.performClick();
        screen.silentBox.performClick();
        screen.viberateBox.performClick();
        assertTrue(prefs().getBoolean("AnnounceOnSMS", false));
        assertTrue(prefs().getBoolean("readMessageContent", false));
        assertFalse(prefs().getBoolean("SmsAnnounceInSilent", true));
        assertFalse(prefs().getBoolean("SmsAnnounceInViberate", true));
        screen.beforeTextField.setText("New text from");
        screen.settingsCard.performClick();
        assertEquals("New text from", prefs().getString("textBeforeSMS", null));
        assertEquals(" says ", prefs().getString("textAfterSMS", null));
        assertTrue(screen.isFinishing());
    }

    /** The WhatsApp screen: the switch and boxes store their keys. */
    @Test
    public void whatsappScreenStoresKeys() {
        WhatsappAnnouncerActivity screen = Robolectric.buildActivity(WhatsappAnnouncerActivity.class).setup().get();
        // Controls are found by id here. The toggle and silent box end on; the vibrate, call and
        // notification boxes end off.
        screen.findViewById(R.id.whatsappToggle).performClick();
        screen.findViewById(R.id.whatsappSilentBox).performClick();
        screen.findViewById(R.id.whatsappViberateBox).performClick();
        screen.findViewById(R.id.callBox).performClick();
        screen.findViewById(R.id.notifBox).performClick();
        assertTrue(prefs().getBoolean("AnnounceOnwhatsapp", false));
        assertTrue(prefs().getBoolean("WhtspAnnounceInSilent", false));
        assertFalse(prefs().getBoolean("WhtspAnnounceInViberate", true));
        assertFalse(prefs().getBoolean("WhtspAnnounceCall", true));
        assertFalse(prefs().getBoolean("WhtspAnnounceNotif", true));
    }

    /** The battery screen: boxes store their keys; the service switch stores s_enabled and starts or stops the service. */
    @Test
    public void batteryScreenStoresKeysAndRunsTheService() {
        BatteryAnnouncerActivity screen = Robolectric.buildActivity(BatteryAnnouncerActivity.class).setup().get();
        // Full and Low end off; the silent and vibrate keys end on.
        screen.fullCheckBox.performClick();
        screen.lowCheckBox.performClick();
        screen.silenceCheckBox.performClick();
        screen.vibrateCheckBox.performClick();
        assertFalse(prefs().getBoolean("Full", true));
        assertFalse(prefs().getBoolean("Low", true));
        assertTrue(prefs().getBoolean("batteryAnnounceInSilent", false));
        assertTrue(prefs().getBoolean("vibrate", false));

        // Clearing first drops any service started while the screen was set up, so
        // getNextStartedService returns the one this click started.
        shadowOf(app()).clearStartedServices();
        screen.serviceSwitch.performClick();
        assertTrue(prefs().getBoolean("s_enabled", false));
        assertEquals(BatteryMonitorService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // A second click turns the flag off and must stop the same service class.
        screen.serviceSwitch.performClick();
        assertFalse(prefs().getBoolean("s_enabled", true));
        assertEquals(BatteryMonitorService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }
}
