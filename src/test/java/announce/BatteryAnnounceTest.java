/*
 * Drives the battery monitor service and BatteryReceiver under Robolectric: each test sends
 * battery broadcasts, drains the main looper, then reads what the shadow TextToSpeech spoke, which
 * toast appeared and which notifications were posted. Spoken checks call engineUp first, which
 * fires the init callback on the engine the code under test created. Preferences are written to
 * the shared "SpeakCallerName" file before a broadcast so the code reads them on that event.
 * englishVoice in setUp clears the shadow engine's static record, so each test sees only engines
 * it caused.
 */
package announce;

import static announce.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import com.dalvodex.id.name.announcer.callernamespeaker.broadcast.BatteryReceiver;
import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BatteryAnnounceTest {
    /**
     * FULL and LOW are compared verbatim with the engine's spoken text, so any wording or
     * punctuation change in the announcer must be mirrored here.
     */
    private static final String FULL = "Battery is fully charged. Please unplug the charger.";
    private static final String LOW = "Battery is low. Please connect the charger.";
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
    private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;

    @Before
    public void setUp() {
        // Clears the shadow TextToSpeech's static record from earlier tests and makes US English
        // available, so getLastTextToSpeechInstance only returns engines made in this test.
        englishVoice();
    }

    /** The service runs in the foreground and speaks full once at 100% charging, and low at 15%. */
    @Test
    public void serviceSpeaksFullOnceAndLow() {
        BatteryMonitorService service = Robolectric.buildService(BatteryMonitorService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // 1001 and the title below are the id and title of the foreground notification the service
        // posts when created.
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Battery Monitor Service", notification.extras.getString(Notification.EXTRA_TITLE));
        // Must come after create, because engineUp fires init on the newest engine, which is the
        // one the service just made.
        TextToSpeech tts = engineUp();
        battery(100, CHARGING);
        // The second 100% charging broadcast checks that FULL is not spoken again; the 16%
        // broadcast checks that a level above 15 is not yet announced as low.
        battery(100, CHARGING);
        battery(16, DISCHARGING);
        battery(15, DISCHARGING);
        // Exactly two utterances, in order: one FULL from the first 100% event and one LOW from
        // the 15% event.
        assertEquals(List.of(FULL, LOW), shadowOf(tts).getSpokenTextList());
    }

    /** Silent and vibrate speak only with their boxes; "Full" and "Low" off keep the service quiet. */
    @Test
    public void ringerModesAndBoxesGateTheService() {
        Robolectric.buildService(BatteryMonitorService.class).create();
        TextToSpeech tts = engineUp();
        // Indexed by ringer mode: mode 0 (silent) needs batteryAnnounceInSilent, mode 1 (vibrate)
        // needs the "vibrate" box.
        String[] boxes = {"batteryAnnounceInSilent", "vibrate"};
        // Modes 0 and 1 are AudioManager's silent and vibrate ringer modes; normal mode is not
        // covered by this loop.
        for (int mode = 0; mode <= 1; mode++) {
            audio().setRingerMode(mode);
            battery(10, DISCHARGING);
            // Before this mode's box is set, a 10% discharging broadcast must produce no speech.
            assertNull(shadowOf(tts).getLastSpokenText());
            prefs().edit().putBoolean(boxes[mode], true).commit();
            battery(10, DISCHARGING);
            assertEquals(LOW, shadowOf(tts).getLastSpokenText());
            // Clearing the last text lets the next mode's assertNull check a fresh state instead
            // of the LOW from this round.
            shadowOf(tts).clearLastSpokenText();
        }
        // The loop leaves vibrate mode with its box on, so any silence after this point comes only
        // from the "Full" and "Low" switches being off.
        prefs().edit().putBoolean("Full", false).putBoolean("Low", false).commit();
        battery(100, CHARGING);
        battery(10, DISCHARGING);
        assertNull(shadowOf(tts).getLastSpokenText());
    }

    /** BatteryReceiver at its threshold toasts, posts the alert when notifications are allowed, and speaks. */
    @Test
    public void receiverAtThresholdAlerts() {
        // Granted up front so the receiver takes its notification-posting branch.
        shadowOf(app()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Threshold and level are both 20, so the level sits exactly on the threshold.
        lowAlert(20);
        assertEquals("battery is 20", ShadowToast.getTextOfLatestToast());
        // Read from the shadow NotificationManager; one entry means a single alert was posted for
        // the broadcast.
        List<Notification> posted = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Battery level is low", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Battery level is below 20%", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // engineUp fires init on the engine the receiver created; the spoken text is the same as
        // the notification text.
        assertEquals("Battery level is below 20%", shadowOf(engineUp()).getLastSpokenText());
    }

    /** Off the threshold nothing is posted or spoken; without the permission it still speaks. */
    @Test
    public void receiverOffThresholdOrWithoutPermission() {
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        // Level 21 is above the threshold of 20; the null last instance below shows the receiver
        // did not even create a speech engine.
        lowAlert(21);
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // With the permission denied, the posting branch must be skipped while speech still
        // happens.
        shadowOf(app()).denyPermissions("android.permission.POST_NOTIFICATIONS");
        lowAlert(20);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals("Battery level is below 20%", shadowOf(engineUp()).getLastSpokenText());
    }

    /**
     * Sends an explicit broadcast to BatteryReceiver with a fixed threshold of 20 and the given
     * level, then drains the main looper so onReceive and anything it posts run before the
     * asserts.
     */
    private static void lowAlert(int level) {
        app().sendBroadcast(new Intent(app(), BatteryReceiver.class)
                .putExtra("selectedThreshold", 20).putExtra(BatteryManager.EXTRA_LEVEL, level));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the battery-changed action implicitly, so it reaches whichever receiver the service
     * registered, then drains the main looper.
     */
    private static void battery(int level, int status) {
        app().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
