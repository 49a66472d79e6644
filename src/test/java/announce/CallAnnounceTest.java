/*
 * Exercises the incoming-call path: the screening service gets a Call.Details built from a
 * ParcelableCall, stores the number in ScreenedCall.lastNumber and may start CallServices, whose
 * engine init, spoken text, ring volume, repeats, stop and shake handling are then checked. Flash
 * tests use the camera from Phone.torch and step the main looper's clock to catch each blink
 * phase. Phone-state broadcasts drive ringing, off-hook and idle. ScreenedCall and FlashController
 * hold static state shared across tests, so setUp clears it and tearDown releases the controller.
 */
package announce;

import static announce.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.CallScreeningService.CallResponse;
import android.telecom.ParcelableCall;
import android.telephony.TelephonyManager;
import com.dalvodex.id.name.announcer.callernamespeaker.model.CallScreeningService;
import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashOncallAndSmsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.ScreenedCall;
import flash.FlashController;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class CallAnnounceTest {
    /**
     * The ring stream is the one the service lowers while speaking and restores afterwards.
     */
    private static final int RING = AudioManager.STREAM_RING;

    @Before
    public void setUp() {
        englishVoice();
        // Static fields live on between tests in the same JVM; clearing them keeps one test's
        // number, torch state or pending blink out of the next.
        ScreenedCall.lastNumber = null;
        FlashController.torchOn = false;
        FlashController.handler = null;
        FlashController.blinkTask = null;
        // Fixed prefix and suffix, so expected texts read "Call from <name> is calling".
        prefs().edit().putString("Before_announcment_pref", "Call from")
                .putString("After_announcment_pref", "is calling").commit();
    }

    @After
    public void tearDown() {
        ScreenedCall.lastNumber = null;
        FlashController.release();
    }

    /** The screened call reaches the service, which names the caller, repeats, stops and restores the ring. */
    @Test
    public void incomingCallIsAnnouncedRepeatedAndStopped() throws Exception {
        // Only this number resolves to a name; a PhoneLookup query for any other number returns an
        // empty cursor.
        contacts("+15551234567", "Sam");
        prefs().edit().putInt("RepeatSpeakingOption", 3).commit();
        // Ring volume 5 is the baseline that must come back once the service is destroyed.
        audio().setStreamVolume(RING, 5, 0);

        // The handle is URL-encoded: "%2B" decodes to "+", and lastNumber below shows the
        // screening service stored the decoded number.
        Intent started = screen("tel:%2B15551234567");
        assertEquals("+15551234567", ScreenedCall.lastNumber);
        assertEquals(CallServices.class.getName(), started.getComponent().getClassName());
        // The default of true makes this check meaningful: normal ringer mode must actually write
        // false.
        assertFalse(prefs().getBoolean("sound_off", true));

        ServiceController<CallServices> call = Robolectric.buildService(CallServices.class, started).create();
        assertEquals(3, shadowOf(call.get()).getLastForegroundNotificationId());
        TextToSpeech tts = engineUp();
        assertEquals("Call from Sam is calling", shadowOf(tts).getLastSpokenText());
        // While announcing, the ring stream is lowered from 5 to 1.
        assertEquals(1, audio().getStreamVolume(RING));
        // await advances the looper and sleeps so work from other threads can post; the service
        // stops itself after the third repetition set by RepeatSpeakingOption.
        await(() -> shadowOf(app()).getNextStoppedService() != null);
        assertEquals(Collections.nCopies(3, "Call from Sam is calling"), shadowOf(tts).getSpokenTextList());

        // Destroying the service must bring the ring volume back to 5; await allows for the
        // restore arriving from another thread.
        call.destroy();
        await(() -> audio().getStreamVolume(RING) == 5);
    }

    /** The ringer mode picks the screen's switch; silent and vibrate mark sound_off; the call always goes through, withheld too. */
    @Test
    public void ringerModeAndSwitchesDecideTheStart() throws Exception {
        // Indexed by ringer mode: 0 silent, 1 vibrate, 2 normal, each with its own switch.
        String[] keys = {"AnnouncewhileSilentMode", "AnnouncewhileVibrationMode", "announceWhenCallReceived"};
        for (int mode = 0; mode <= 2; mode++) {
            audio().setRingerMode(mode);
            prefs().edit().putBoolean(keys[mode], false).commit();
            // screen returns null when no service was started, and it already asserted inside that
            // the call itself is allowed.
            assertNull(screen("tel:%2B15551234567"));
            prefs().edit().putBoolean(keys[mode], true).commit();
            assertNotNull(screen("tel:%2B15551234567"));
            // sound_off ends up true for silent and vibrate and false for normal; for example,
            // mode 1 expects true.
            assertEquals(mode != AudioManager.RINGER_MODE_NORMAL, prefs().getBoolean("sound_off", false));
        }
        // A withheld number is let through at once, unannounced.
        assertNull(screen(null));
    }

    /** A number with no contact is spoken as the unknown-caller text only when AnnounceUnknownCall is on. */
    @Test
    public void unknownCallerNeedsItsSwitch() throws Exception {
        // An empty contacts table, so every lookup finds no row.
        contacts(null, null);
        // Set directly to skip screening, because CallServices reads the number from this static
        // field.
        ScreenedCall.lastNumber = "+15550000000";
        prefs().edit().putInt("RepeatSpeakingOption", 1).commit();
        // AnnounceUnknownCall is unset here, so the idle below must leave nothing spoken.
        TextToSpeech tts = startCallService().second;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(tts).getSpokenTextList().isEmpty());

        prefs().edit().putBoolean("AnnounceUnknownCall", true).commit();
        tts = startCallService().second;
        await(() -> shadowOf(app()).getNextStoppedService() != null);
        // The double space between "caller" and "is" is part of the expected text and must match
        // exactly.
        assertEquals(List.of("Call from Unknown caller  is calling"), shadowOf(tts).getSpokenTextList());
    }

    /** A saved language with a country voice opens the voice-data installer and is still spoken. */
    @Test
    public void countryVoiceOpensInstallerAndSpeaks() {
        // Makes es_ES the only other voice, alongside US English from setUp.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es", "ES"));
        // Only the language code "es" is saved while the engine offers the country voice es_ES;
        // that pairing leads to the installer activity asserted below.
        prefs().edit().putString("SelectedLanguage", "es").commit();
        contacts("+15551234567", "Sam");
        ScreenedCall.lastNumber = "+15551234567";
        TextToSpeech tts = startCallService().second;
        // The next started activity must carry TextToSpeech's install-data action.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(app()).getNextStartedActivity().getAction());
        assertEquals("Call from Sam is calling", shadowOf(tts).getLastSpokenText());
    }

    /** A shake stops the service unless "shake_device" is off; a destroyed service stops listening. */
    @Test
    public void shakeStopsTheServiceUnlessTurnedOff() throws Exception {
        SensorManager sensors = (SensorManager) app().getSystemService(SensorManager.class);
        // Robolectric adds no accelerometer by default; registering one lets the service attach
        // its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        for (boolean shakeStops : new boolean[] {true, false}) {
            prefs().edit().putBoolean("shake_device", shakeStops).commit();
            CallServices service = startCallService().first;
            // Four events at 0, 100, 200 and 300 ms, each reading 15 on the x axis; timestamps are
            // in nanoseconds, hence ms * 1000000.
            for (long ms = 0; ms <= 300; ms += 100) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(new float[] {15, 0, 0}).setTimestamp(ms * 1000000L).build());
            }
            // The service stops itself only in the round where shake_device is true.
            assertEquals(shakeStops, shadowOf(service).isStoppedBySelf());
            // onDestroy is called directly so the listener is removed before the next round
            // creates another service.
            service.onDestroy();
        }
        // Each destroyed service has let go of the accelerometer.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    /** With flash on call, the torch blinks once the engine is up and is off after the service ends. */
    @Test
    public void flashOnCallBlinksTheTorch() throws Exception {
        CameraManager cameras = torch();
        // "flashOnCall" and "flashoncall" differ in case and are separate preference keys; both
        // are set here.
        prefs().edit().putBoolean("flashOnCall", true).putBoolean("flashoncall", true).commit();
        contacts(null, null);
        ScreenedCall.lastNumber = "+15550000000";
        // Created without an intent: the number comes from lastNumber, and the empty contacts make
        // it unknown.
        ServiceController<CallServices> call = Robolectric.buildService(CallServices.class).create();
        engineUp();
        // Torch on at 250 ms after init, off at 1250 ms, on again at 2250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        call.destroy();
        // await allows for the torch-off arriving after destroy from another thread.
        await(() -> !shadowOf(cameras).getTorchMode("0"));
    }

    /** Ringing blinks the torch through FlashController; idle stops it, the call service and CALL_STATUS. */
    @Test
    public void phoneStateRingingBlinksUntilIdle() throws Exception {
        CameraManager cameras = torch();
        // CALL_STATUS starts true so the idle broadcast can be seen clearing it.
        prefs().edit().putBoolean("flashoncall", true).putBoolean("CALL_STATUS", true).commit();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // Blink phases here: on at 500 ms, off at 1000 ms, on again at 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // 2000 ms lets any pending blink step run; the torch must still be off afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(prefs().getBoolean("CALL_STATUS", true));
        // Idle also stops CallServices, read back from the stopped-services queue.
        assertEquals(CallServices.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    /** Vibrate mode does not blink by default; off-hook stops a blink started in ringing mode. */
    @Test
    public void phoneStateFlashFollowsRingerModeAndOffhookStops() throws Exception {
        CameraManager cameras = torch();
        prefs().edit().putBoolean("flashoncall", true).commit();
        // Vibrate mode with no vibrate-specific flash setting stored, so no blink should be
        // scheduled.
        audio().setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A null blinkTask shows that nothing was scheduled for this ringing.
        assertNull(FlashController.blinkTask);

        audio().setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Off-hook must end the blink started by the ringing above and stop a service, as asserted
        // next.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertNotNull(shadowOf(app()).getNextStoppedService());
    }

    /** Home opening while a call is announced stops the call service: its engine is shut down, no repeat follows. */
    @Test
    public void homeOpeningStopsTheAnnouncement() {
        contacts("+15551234567", "Sam");
        ScreenedCall.lastNumber = "+15551234567";
        ServiceController<CallServices> call = Robolectric.buildService(CallServices.class).create();
        TextToSpeech tts = engineUp();
        // Just creating HomeActivity stops the call service.
        Robolectric.buildActivity(HomeActivity.class).create();
        assertEquals(CallServices.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        call.destroy();
        // Ten seconds of clock covers any repeat delay, yet the list below still holds a single
        // utterance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals(List.of("Call from Sam is calling"), shadowOf(tts).getSpokenTextList());
    }

    /** Flipping the flash-on-call switch and leaving with Back decides at once whether a ringing call blinks. */
    @Test
    public void flashOnCallSwitchAppliesAtOnce() {
        CameraManager cameras = torch();
        for (boolean on : new boolean[] {true, false}) {
            // setup runs create, start and resume, so callSwitch exists and is clickable.
            ActivityController<FlashOncallAndSmsActivity> screen = Robolectric.buildActivity(FlashOncallAndSmsActivity.class).setup();
            // Each pass builds a new screen and clicks once, so the first pass turns flash on call
            // on and the second turns it off; the torch assert follows the loop value.
            screen.get().callSwitch.performClick();
            // Back: paused, stopped, destroyed, with no onResume. No finish(): MainAppTest's resume
            // ad would still see this finishing screen through this test's MainApp.
            screen.pause().stop().destroy();
            phoneState(TelephonyManager.EXTRA_STATE_RINGING);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(on, shadowOf(cameras).getTorchMode("0"));
            // Idle at the end of each pass stops any blink, so the next pass starts with the torch
            // off.
            phoneState(TelephonyManager.EXTRA_STATE_IDLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
    }

    /** Screens an incoming call through a service made as Android makes it; returns the service started, if any. */
    private static Intent screen(String handle) {
        // Cleared so getNextStartedService at the end returns only a service started by this
        // screening.
        shadowOf(app()).clearStartedServices();
        CallScreeningService screening = Robolectric.buildService(CallScreeningService.class).create().get();
        // createFromParcelableCall needs non-null extras and lists; the direction is incoming and
        // a null handle models a withheld number.
        ParcelableCall parcel = new ParcelableCall.ParcelableCallBuilder().setId("1")
                .setHandle(handle == null ? null : Uri.parse(handle)).setCallDirection(Call.Details.DIRECTION_INCOMING)
                .setExtras(new Bundle()).setCannedSmsResponses(List.of()).setChildCallIds(List.of())
                .setConferenceableCallIds(List.of()).createParcelableCall();
        screening.onScreenCall(Call.Details.createFromParcelableCall(parcel));
        CallResponse response = shadowOf(screening).getLastRespondToCallInput().get().getCallResponse();
        // Every screened call must be allowed: never disallowed, rejected or silenced.
        assertFalse(response.getDisallowCall() || response.getRejectCall() || response.getSilenceCall());
        // Null when screening started nothing.
        return shadowOf(app()).getNextStartedService();
    }

    /**
     * Creates CallServices without an intent and fires its engine's init; returns the service and
     * that engine together.
     */
    private static android.util.Pair<CallServices, TextToSpeech> startCallService() {
        CallServices service = Robolectric.buildService(CallServices.class).create().get();
        return android.util.Pair.create(service, engineUp());
    }

    /**
     * Broadcasts the phone-state action with the given state, then drains the main looper so the
     * receiver runs.
     */
    private static void phoneState(String state) {
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
