/*
 * Feeds StatusBarNotifications straight into NotificationService2.onNotificationPosted and reads
 * what the newest speech engine says after the main looper's clock is moved on. setUp turns on the
 * SMS and WhatsApp switches and creates one service per test; each notification carries a title,
 * text and optional ticker, which decide how the sender and message are read. spoken resets the
 * shadow engine before each post, so the last instance it finds is the one that notification made,
 * or null if none was made.
 */
package announce;

import static announce.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import com.dalvodex.id.name.announcer.callernamespeaker.services.NotificationService2;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MessageAnnounceTest {
    /**
     * Package names the service matches on; posted puts them in both package fields of the
     * notification.
     */
    private static final String SMS = "com.google.android.apps.messaging";
    private static final String WHATSAPP = "com.whatsapp";
    private NotificationService2 service;

    @Before
    public void setUp() {
        englishVoice();
        // Both switches are on for every test; tests turn them off to check the gating.
        prefs().edit().putBoolean("AnnounceOnSMS", true).putBoolean("AnnounceOnwhatsapp", true).commit();
        service = Robolectric.buildService(NotificationService2.class).create().get();
    }

    /** An SMS app's notification is spoken after the initial delay and repeated per the count. */
    @Test
    public void smsIsSpokenAfterTheInitialDelayAndRepeated() {
        prefs().edit().putInt("RepeatSpeakCountSMS", 2).commit();
        service.onNotificationPosted(posted(SMS, "Sam", "Hi", "Sam: Hi"));
        TextToSpeech tts = engineUp();
        // Nothing at 900 ms but two utterances by 1100 ms, so the initial delay lies between the
        // two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(tts).getLastSpokenText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The trailing space in each expected text must match exactly.
        assertEquals(List.of("You have a new message from, Sam ", "You have a new message from, Sam "),
                shadowOf(tts).getSpokenTextList());
        // The next message's engine replaces this one, which is released.
        service.onNotificationPosted(posted(SMS, "Sam", "Hi again", "Sam: Hi again"));
        // Posting the second message shuts down the first message's engine.
        assertTrue(shadowOf(tts).isShutdown());
    }

    /** The message is read with readMessageContent; '+' or '0' before the ticker's colon means unknown, for that notification only. */
    @Test
    public void smsTickerAndContentRules() {
        // The ticker's text after the colon contains a 0, but only the part before the colon
        // counts, so the sender stays Sam.
        assertEquals("You have a new message from, Sam ", spoken(SMS, "Sam", "Hi", "Sam: call 0800"));
        // A '+' before the colon makes the sender Unknown, and in the next line a leading '0' does
        // the same.
        assertEquals("You have a new message from, Unknown ", spoken(SMS, "+15551234567", "Hi", "+15551234567: Hi"));
        assertEquals("You have a new message from, Unknown ", spoken(SMS, "0301 555", "Hi", "0301 555: Hi"));
        // The next notification has no ticker: it is not scanned with the one before.
        assertEquals("You have a new message from, Carol White ", spoken(SMS, "Carol White", "Hi", null));
        prefs().edit().putBoolean("readMessageContent", true).commit();
        // With readMessageContent on, the body follows " message is ", double spaces included.
        assertEquals("You have a new message from, Sam  message is  Hi ", spoken(SMS, "Sam", "Hi", "Sam: Hi"));
    }

    /** Ringer modes and the main switch gate SMS announcing. */
    @Test
    public void smsFollowsRingerModeAndSwitch() {
        audio().setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Silent mode speaks while SmsAnnounceInSilent is unset.
        assertNotNull(spoken(SMS, "Sam", "Hi", "Sam: Hi"));
        prefs().edit().putBoolean("SmsAnnounceInSilent", false).commit();
        assertNull(spoken(SMS, "Sam", "Hi", "Sam: Hi"));
        audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        prefs().edit().putBoolean("AnnounceOnSMS", false).commit();
        // In normal mode the main SMS switch alone stops the announcement.
        assertNull(spoken(SMS, "Sam", "Hi", "Sam: Hi"));
    }

    /** With flash on SMS, the torch blinks for a WhatsApp message and is lit when the SMS comes, off a second later. */
    @Test
    public void flashOnSms() {
        CameraManager cameras = torch();
        // Rebuilt so this instance is created after torch() has added the flash camera.
        service = Robolectric.buildService(NotificationService2.class).create().get();
        prefs().edit().putBoolean("flashoncall", true).putBoolean("flashOnSMS", true).commit();
        // A WhatsApp message, before any SMS, blinks it: on at once, off 500 ms later.
        service.onNotificationPosted(posted(WHATSAPP, "Sam", "Hi", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // The SMS lights the torch at once, without running the looper.
        service.onNotificationPosted(posted(SMS, "Sam", "Hi", "Sam: Hi"));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // One second later the torch is off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    /** A WhatsApp voice call and a WhatsApp message are announced. */
    @Test
    public void whatsappCallAndMessageAreAnnounced() {
        assertEquals("Incoming WhatsApp call from, Sam ", spoken(WHATSAPP, "Sam", "Incoming voice call", null));
        assertEquals("You have a new WhatsApp message from, Sam  and the message is Hi ", spoken(WHATSAPP, "Sam", "Hi", null));
    }

    /** WhtspAnnounceNotif off drops the text; each ticker is its own; missed calls and "Ringing" are skipped; the switch gates all. */
    @Test
    public void whatsappRules() {
        // With this off, the message text is left out and only the sender is spoken.
        prefs().edit().putBoolean("WhtspAnnounceNotif", false).commit();
        assertEquals("You have a new WhatsApp message from, Sam ", spoken(WHATSAPP, "Sam", "Hi", null));
        // A '+' ticker gives Unknown; the next, tickerless notification is named normally.
        assertEquals("You have a new WhatsApp message from, Unknown ", spoken(WHATSAPP, "+15551234567", "Hi", "+15551234567: Hi"));
        assertEquals("You have a new WhatsApp message from, Dan Green ", spoken(WHATSAPP, "Dan Green", "Hi", null));
        // Missed-call and "Ringing" texts yield null: no engine was made or nothing was spoken.
        assertNull(spoken(WHATSAPP, "Sam", "missed voice call", null));
        assertNull(spoken(WHATSAPP, "Sam", "Ringing: Sam", null));
        prefs().edit().putBoolean("AnnounceOnwhatsapp", false).commit();
        assertNull(spoken(WHATSAPP, "Sam", "Incoming voice call", null));
    }

    /** Posts a notification to the service and returns what it speaks within 3 s, or null. */
    private String spoken(String pkg, String title, String text, String ticker) {
        // Resets the shadow engine so a null instance below means this notification made none.
        englishVoice();
        service.onNotificationPosted(posted(pkg, title, text, ticker));
        // Taken right after posting, before idling, so it is the engine this notification created.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Three seconds of clock cover the initial delay and any repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    /**
     * Builds a notification on the "messages" channel with id 1 and uid 10001 for the current
     * user; a null ticker leaves the ticker unset.
     */
    private static StatusBarNotification posted(String pkg, String title, String text, String ticker) {
        Notification notification = new Notification.Builder(app(), "messages")
                .setContentTitle(title).setContentText(text).setTicker(ticker).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
