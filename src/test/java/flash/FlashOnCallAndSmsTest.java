/*
 * Robolectric tests that open FlashOncallAndSmsActivity afresh through start. They check what its
 * switches and check boxes store in the "SpeakCallerName" preferences, how those controls look,
 * and what its buttons and premium badge start. Stored values are read back with a default
 * opposite to the expected one, so a key that was never written fails the check. Started screens
 * come from the activity shadow's next started intent, and messages from the latest toast.
 */
package flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashOncallAndSmsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The flash on call and SMS screen: its switches, mode boxes, active flag, buttons and premium badge. */
@RunWith(RobolectricTestRunner.class)
public class FlashOnCallAndSmsTest {
    /**
     * The same preferences file the screen uses, fetched by name; Robolectric gives each test a
     * new application, so the file starts empty.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);

    private ActivityController<FlashOncallAndSmsActivity> start() {
        return Robolectric.buildActivity(FlashOncallAndSmsActivity.class).setup();
    }

    private static int thumb(SwitchCompat s) {
        // The tint list's default colour stands for the thumb colour; the checks expect gray while
        // a switch is off and green while it is on.
        return s.getThumbTintList().getDefaultColor();
    }

    @Test
    public void switchesStoreTheirSettingAndTintGreenOrGrey() {
        FlashOncallAndSmsActivity a = start().get();
        int green = a.getColor(R.color.green), gray = a.getColor(R.color.gray);
        // Each switch stores its own key: going from off to on stores true and tints the thumb
        // green, and going back stores false and tints it gray again.
        Object[][] rows = {{R.id.callswitch, "flashOnCall"}, {R.id.smsswitch, "flashOnSMS"}};
        for (Object[] row : rows) {
            SwitchCompat s = a.findViewById((Integer) row[0]);
            assertEquals(gray, thumb(s));
            s.performClick();
            assertTrue(prefs.getBoolean((String) row[1], false));
            assertEquals(green, thumb(s));
            s.performClick();
            assertFalse(prefs.getBoolean((String) row[1], true));
            assertEquals(gray, thumb(s));
        }
    }

    @Test
    public void modeBoxesShowAndStoreTheirSetting() {
        // Nothing stored: ringing and silent on, vibrate off.
        FlashOncallAndSmsActivity a = start().get();
        int[] ids = {R.id.ringingCheckBox, R.id.vibrateCheckBox, R.id.silentCheckBox};
        String[] keys = {"flashAnnounceInRinging", "flashAnnounceInViberate", "flashAnnounceInSilent"};
        boolean[] shown = {true, false, true};
        for (int i = 0; i < 3; i++) {
            CompoundButton box = a.findViewById(ids[i]);
            assertEquals(keys[i], shown[i], box.isChecked());
            // Opening the screen writes none of the three keys; only a click does.
            assertFalse(prefs.contains(keys[i]));
            box.performClick();
            // A click stores the opposite of what was shown: vibrate, for example, is shown
            // unchecked, so its click stores true.
            assertEquals(keys[i], !shown[i], prefs.getBoolean(keys[i], shown[i]));
        }
        // The stored values are what the next visit shows.
        FlashOncallAndSmsActivity b = start().get();
        for (int i = 0; i < 3; i++) {
            // A second screen reads the stored values, so every box now shows the opposite of its
            // default.
            assertEquals(keys[i], !shown[i], ((CompoundButton) b.findViewById(ids[i])).isChecked());
        }
    }

    @Test
    public void flashActiveFlagFollowsSwitchesOnCreateAndResume() {
        prefs.edit().putBoolean("flashOnSMS", true).commit();
        ActivityController<FlashOncallAndSmsActivity> c = start();
        // With SMS flashing stored as on, creating the screen sets "flashoncall" true, since one
        // of the two switches is on.
        assertTrue(prefs.getBoolean("flashoncall", false));
        c.get().findViewById(R.id.smsswitch).performClick();
        // The flag is worked out again on resume: with both switches off it becomes false, and
        // turning call flashing on makes it true again.
        c.pause().resume();
        assertFalse(prefs.getBoolean("flashoncall", true));
        c.get().findViewById(R.id.callswitch).performClick();
        c.pause().resume();
        assertTrue(prefs.getBoolean("flashoncall", false));
        assertTrue(((SwitchCompat) c.get().findViewById(R.id.callswitch)).isChecked());
    }

    @Test
    public void backClosesAndSettingsOpensSettings() {
        FlashOncallAndSmsActivity a = start().get();
        a.findViewById(R.id.backButton).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The back button opens SettingsActivity without finishing this screen, while btnFlasly
        // finishes it.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btnFlasly).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void premiumBadgeOpensPremiumScreenOnlyForNonPremium() {
        FlashOncallAndSmsActivity a = start().get();
        ImageView badge = a.findViewById(R.id.before_settings_flash);
        assertEquals(R.drawable.before_purchase, shadowOf(badge.getDrawable()).getCreatedFromResId());
        badge.performClick();
        assertEquals(Premium_Activity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The state PremiumBillingCallbacks records after a purchase.
        a.getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE)
                .edit().putBoolean("ca_remove_ads", true).commit();
        // A screen opened after the flag is stored shows the after-purchase image; its badge
        // starts nothing and shows a toast instead.
        FlashOncallAndSmsActivity p = start().get();
        badge = p.findViewById(R.id.before_settings_flash);
        assertEquals(R.drawable.after_purchase, shadowOf(badge.getDrawable()).getCreatedFromResId());
        badge.performClick();
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals("You are already a premium user.", ShadowToast.getTextOfLatestToast());
    }
}
