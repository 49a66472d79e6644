/*
 * Helpers shared by the announce tests through static import: the application, the
 * "SpeakCallerName" preferences, the audio manager, a fake contacts provider, a flash-capable
 * camera, engine-init triggering and a bounded wait loop. State sits in Robolectric's per-test
 * environment, except Contacts.names and the shadow TextToSpeech's static record, which contacts
 * and englishVoice reset.
 */
package announce;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import java.time.Duration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The phone the announcer tests run on: contacts, ringer, torch, speech engine and waiting. */
final class Phone {
    /** The phone's contacts, served to PhoneLookup queries by number. */
    public static final class Contacts extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and contacts() share one table; keys
         * are numbers as they appear in the lookup URI's last path segment.
         */
        static final Map<String, String> names = new HashMap<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores projection and selection; for a URI ending in "+15551234567" with that number
         * stored as Sam, returns one row (1, "Sam"), and otherwise an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "display_name"});
            String name = names.get(uri.getLastPathSegment());
            if (name != null) cursor.addRow(new Object[] {1, name});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
    }

    /**
     * Replaces the whole table, leaves it empty for a null number, and registers the provider
     * under the ContactsContract authority.
     */
    static void contacts(String number, String name) {
        Contacts.names.clear();
        if (number != null) Contacts.names.put(number, name);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    static AudioManager audio() {
        return (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
    }

    /** English voices are installed (en_US), as on most phones. */
    static void englishVoice() {
        ShadowTextToSpeech.reset();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
    }

    /** A back camera with a flash unit. */
    static CameraManager torch() {
        // The flash feature flag plus camera "0" with FLASH_INFO_AVAILABLE lets code looking for a
        // flash unit find it; tests read the torch mode by id "0".
        shadowOf(app().getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        return cameras;
    }

    /** The engine of the last TextToSpeech made reports that it is up. */
    static TextToSpeech engineUp() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Calls the stored listener directly with SUCCESS; precondition: the code under test has
        // already created an engine.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    /** Runs the main looper (and lets other threads post to it) until done, within 60 s of clock. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 120 rounds of 500 ms give 60 s of looper clock; the 5 ms sleep gives other threads real
        // time to post.
        for (int i = 0; i < 120; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(5);
        }
        // The failure message lists what the last engine spoke, to show how far the flow got.
        fail("not done; spoken: " + shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
    }
}
