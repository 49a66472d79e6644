/*
 * Robolectric tests that click FlashLightActivity's torch, SOS and LED cards and then move the
 * main looper's clock forward with idle. The torch state is read from the shadow CameraManager's
 * camera "0", and images by the resource id each drawable was loaded from. The stored torch flag
 * is the "flashon" boolean in the "SpeakCallerName" preferences. The setup gives that camera a
 * flash unit before each test, and toggles counts torch changes by sampling the torch after each
 * fixed step, which is how blink periods are measured.
 */
package flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashLightActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** The flashlight screen on a device whose camera "0" has a flash unit (and one without). */
@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);

    @Before
    public void flashUnit() {
        // Both the package feature and the camera's FLASH_INFO_AVAILABLE report a flash; the last
        // test turns the feature off and removes the camera to get the screen with no flash.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", chars);
    }

    private boolean torch() {
        return shadowOf(cameras).getTorchMode("0");
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due within that time, so
        // delayed blink tasks run at times the test can predict.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Advances the clock by total ms in steps, counting torch toggles. */
    private int toggles(long total, long step) {
        boolean last = torch();
        int n = 0;
        // A change is counted only when a sample differs from the one before, so the step must be
        // shorter than the blink period, or two flips inside one step cancel and go unseen.
        // Example: total 10000 and step 200 give 50 samples.
        for (long t = 0; t < total; t += step) {
            idle(step);
            if (torch() != last) {
                n++;
                last = !last;
            }
        }
        return n;
    }

    @Test
    public void torchCardTurnsTorchOffAndOnMovingItsImage() {
        FlashLightActivity a = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        // Stored after the screen has opened; with it true, the first click is expected to turn
        // the torch off and store false.
        a.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit().putBoolean("flashon", true).commit();
        View card = a.findViewById(R.id.constraint);
        View lamp = a.findViewById(R.id.imgFlashLight);
        card.performClick();
        idle(200);
        assertEquals(R.drawable.center_light_1, image((ImageView) lamp));
        // When off, the lamp sits at the bottom of its parent: its y is the parent's height minus
        // its own, within half a pixel. When on, its y is 0.
        assertEquals(((View) lamp.getParent()).getHeight() - lamp.getHeight(), lamp.getY(), 0.5f);
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgFlashLightArrow).getVisibility());
        assertFalse(torch());
        assertFalse(a.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).getBoolean("flashon", true));
        card.performClick();
        idle(200);
        assertTrue(torch());
        assertEquals(R.drawable.center_light_0, image((ImageView) lamp));
        assertEquals(0f, lamp.getY(), 0.5f);
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgFlashLightArrow_down).getVisibility());
        card.performClick();
        // There is no idle before this check, so the click itself must turn the torch off.
        assertFalse(torch());
    }

    @Test
    public void sosBlinksEverySecondAndLedEvery50msUntilTappedAgain() {
        FlashLightActivity a = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        // Each row holds a card, its switch image and a view that shows while it runs. SOS blinks
        // every 1000 ms and the LED every 50 ms, and step is a fifth of the period: 200 ms and 10
        // ms.
        int[][] cards = {{R.id.constraint11, R.id.sosimage, R.id.switchButtonSos}, {R.id.constraint10, R.id.ledimage, R.id.switchButtonTextledon}};
        long[] periods = {1000, 50};
        for (int i = 0; i < 2; i++) {
            View card = a.findViewById(cards[i][0]);
            long step = periods[i] / 5;
            card.performClick();
            idle(200);
            assertEquals(R.drawable.switch_on, image(a.findViewById(cards[i][1])));
            assertEquals(View.VISIBLE, a.findViewById(cards[i][2]).getVisibility());
            // One flip per period: ten SOS periods of 1000 ms, sampled in 50 steps of 200 ms, must
            // show exactly ten changes.
            assertEquals(10, toggles(10 * periods[i], step));
            // If the flips ended with the torch dark, one more period lights it, so the stopping
            // tap is always checked from a lit torch.
            if (!torch()) {
                toggles(periods[i], step);
            }
            assertTrue(torch());
            card.performClick();
            assertFalse(torch());
            // Three quiet seconds show that no blink task is still pending after the tap.
            assertEquals(0, toggles(3000, step));
            assertEquals(R.drawable.switch_off, image(a.findViewById(cards[i][1])));
        }
    }

    @Test
    public void sosAndLedTogetherBothStop() {
        // Each start once made a new handler, so stopping SOS missed its runnable on the old one.
        FlashLightActivity a = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        View sos = a.findViewById(R.id.constraint11), led = a.findViewById(R.id.constraint10);
        sos.performClick();
        idle(200);
        led.performClick();
        idle(200);
        sos.performClick();
        led.performClick();
        // Steps of 10 ms are fine enough to catch the LED's 50 ms blinking if either mode kept
        // running.
        assertEquals(0, toggles(3000, 10));
    }

    @Test
    public void leavingTheScreenStopsBlinkingAndTorch() {
        ActivityController<FlashLightActivity> c = Robolectric.buildActivity(FlashLightActivity.class).setup();
        c.get().findViewById(R.id.constraint11).performClick();
        idle(200);
        assertTrue(torch());
        c.pause();
        assertFalse(torch());
        // Pausing also cancels the blinking, not just the torch that was lit at that moment.
        assertEquals(0, toggles(3000, 200));
        // Back turns off a torch the torch card lit.
        View card = c.resume().get().findViewById(R.id.constraint);
        card.performClick();
        card.performClick();
        assertTrue(torch());
        c.get().onBackPressed();
        assertFalse(torch());
    }

    @Test
    public void storedFlashonTurnsTorchOnAsScreenOpens() {
        app.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit().putBoolean("flashon", true).commit();
        // The stored flag alone lights the torch during setup, with no click and no idle.
        Robolectric.buildActivity(FlashLightActivity.class).setup();
        assertTrue(torch());
    }

    @Test
    public void withoutFlashUnitScreenSaysSoAndSetsNoListeners() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        shadowOf(cameras).removeCamera("0");
        FlashLightActivity a = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        assertEquals("Device doesn't have a camera flash.", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.constraint, R.id.constraint11, R.id.constraint10}) {
            // hasOnClickListeners is false only if the screen never attached a listener, so
            // without a flash all three cards do nothing when clicked.
            assertFalse(a.findViewById(id).hasOnClickListeners());
        }
    }
}
