/*
 * Drives HomeActivity through Robolectric. It checks toggles saved in the "SpeakCallerName"
 * preferences, and tiles that open their screens directly or after an interstitial depending on
 * AppState.interstitialCount. It also covers premium users, the notification-access dialog, the
 * exit sheet, the chain of permission requests, the call-screening role request, and the
 * COUNT_BACK launch counter. reset grants every permission, sets CALLER_ID to false and installs
 * camera "0" with a flash, so each test changes only what it needs. Helpers read the next started
 * intent by class name or action.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import premium.PremiumChecker;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * These are the three permissions home asks for; granting them in reset keeps the request
     * chain from starting.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    // The tiles in the order of HomeMenuClickListener's kinds 4-9, then the premium banner and the profile button.
    private static final int[] TILES = {R.id.announceLayout, R.id.speechLayout, R.id.permissionLayout,
            R.id.notificationLayout, R.id.batteryLayout, R.id.callerIdLayout, R.id.headerImage, R.id.btnProfile};
    /**
     * SCREENS[i] is the screen that TILES[i] opens, so both arrays must keep the same length and
     * order.
     */
    private static final Class<?>[] SCREENS = {BatteryAnnouncerActivity.class, WhatsappAnnouncerActivity.class,
            CallerNameAnnouncerActivity.class, FlashLightActivity.class, SmsAnnouncerActivity.class,
            FlashOncallAndSmsActivity.class, Premium_Activity.class, SettingsActivity.class};

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("SpeakCallerName", 0);
    private final CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);

    @Before
    public void reset() {
        AppState.interstitialCount = 0;
        AppState.showResumeAd = false;
        // AppState fields are static, so each one is set here again before every test.
        AppState.guidePending = true;
        PremiumChecker.instance = null;
        shadowOf(app).grantPermissions(PERMISSIONS);
        // CALLER_ID false keeps the caller-id dialog off when home starts; the role test removes
        // the key to bring the dialog back.
        prefs.edit().putBoolean("CALLER_ID", false).commit();
        // Camera "0" reports a flash unit and the package manager reports the flash feature, so
        // the flashlight toggle can light a torch.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(camera).addCamera("0", flash);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String started(Activity activity) {
        // Pops the next started activity. Explicit intents give their class name, implicit ones
        // such as the settings screen give their action, and null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private void grantNotificationAccess() {
        // Lists the app's listener component in the secure setting, so the message tiles treat
        // notification access as granted and open their screens directly.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/app.tts.BaseNotificationService");
    }

    @Test
    public void togglesShowStoredSettingsAndCallToggleStoresCall() {
        prefs.edit().putBoolean("call", false).putBoolean("AnnounceOnwhatsapp", true).putBoolean("s_enabled", true)
                .putBoolean("call_enabled", true).putInt("count", 5).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Each toggle shows its stored key. The battery toggle reads s_enabled and the
        // announce-name toggle reads call_enabled. Speak-number and flashlight have no stored
        // value here and show off.
        assertFalse(home.callToggle.isChecked());
        assertTrue(home.whatsappToggle.isChecked());
        assertTrue(home.batteryToggle.isChecked());
        assertTrue(home.announceNameToggle.isChecked());
        assertFalse(home.speakNumberToggle.isChecked());
        assertFalse(home.flashlightToggle.isChecked());
        home.callToggle.performClick();
        // Turning the call toggle on stores true and resets count to 1.
        assertTrue(prefs.getBoolean("call", false));
        assertEquals(1, prefs.getInt("count", 0));
        prefs.edit().putInt("count", 5).commit();
        home.callToggle.performClick();
        assertFalse(prefs.getBoolean("call", true));
        // Turning the call toggle off leaves count as stored, so the 5 written before stays.
        assertEquals(5, prefs.getInt("count", 0));
        // The other toggles store their flips, which a resume shows again; battery stops or starts its monitor.
        while (shadowOf(app).getNextStoppedService() != null) {
        }
        // Earlier stopped services were drained above and started ones are cleared here, so the
        // next service read belongs to the battery toggle.
        shadowOf(app).clearStartedServices();
        for (View toggle : new View[]{home.whatsappToggle, home.batteryToggle, home.announceNameToggle, home.speakNumberToggle}) {
            toggle.performClick();
        }
        // The three toggles that were on are now stored off. Speak-number, which was off, now
        // stores true under announce_enabled.
        assertFalse(prefs.getBoolean("AnnounceOnwhatsapp", true) || prefs.getBoolean("s_enabled", true) || prefs.getBoolean("call_enabled", true));
        assertTrue(prefs.getBoolean("announce_enabled", false));
        // Turning battery off stops BatteryMonitorService, and turning it on again starts it.
        assertEquals(BatteryMonitorService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        home.batteryToggle.performClick();
        assertEquals(BatteryMonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Pausing and resuming reloads every toggle from the preferences.
        controller.pause().resume();
        assertTrue(home.batteryToggle.isChecked() && !home.whatsappToggle.isChecked() && home.speakNumberToggle.isChecked());
    }

    @Test
    public void flashlightToggleSwitchesTheTorchAndStoresFlashon() {
        // flashon true makes home light the torch as soon as it starts.
        prefs.edit().putBoolean("flashon", true).commit();
        HomeActivity home = home();
        assertTrue(home.flashlightToggle.isChecked());
        assertTrue(shadowOf(camera).getTorchMode("0"));
        home.flashlightToggle.performClick();
        assertFalse(shadowOf(camera).getTorchMode("0"));
        assertFalse(prefs.getBoolean("flashon", true));
        home.flashlightToggle.performClick();
        assertTrue(shadowOf(camera).getTorchMode("0"));
        assertTrue(prefs.getBoolean("flashon", false));
    }

    @Test
    public void withoutAFlashUnitTheToggleAndClosingHomeDoNotFail() throws Exception {
        shadowOf(camera).removeCamera("0");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().flashlightToggle.performClick();
        // With no camera and no flash feature, the click still stores flashon true and nothing
        // throws, and neither does destroying the activity.
        assertTrue(prefs.getBoolean("flashon", false));
        controller.get().flashlightToggle.performClick();
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
        // With the flash feature but a camera without a flash unit, that camera is not lit.
        CameraCharacteristics noFlash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(noFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadowOf(camera).addCamera("0", noFlash);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        prefs.edit().putBoolean("flashon", false).commit();
        // The torch is switched off before the new activity starts, so the assertion sees only
        // that activity's click.
        camera.setTorchMode("0", false);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().flashlightToggle.performClick();
        assertFalse(shadowOf(camera).getTorchMode("0"));
        controller.pause().stop().destroy();
    }

    @Test
    public void tilesBannerAndProfileOpenTheirScreens() {
        grantNotificationAccess();
        // Five is above the counts that show an interstitial, so each click must open its screen
        // at once.
        AppState.interstitialCount = 5;
        HomeActivity home = home();
        // TILES and SCREENS are walked in step, so every tile, the banner and the profile button
        // must each start their own screen.
        for (int i = 0; i < TILES.length; i++) {
            home.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i].getName(), started(home));
        }
        // Above 4 the counter stays; below 4 a direct opening moves it on.
        assertEquals(5, AppState.interstitialCount);
        AppState.interstitialCount = 3;
        home.findViewById(R.id.announceLayout).performClick();
        assertEquals(BatteryAnnouncerActivity.class.getName(), started(home));
        // From 3, a direct opening raises the counter to 4.
        assertEquals(4, AppState.interstitialCount);
    }

    @Test
    public void atOneAndFourTheInterstitialRunsThenTheScreenOpens() {
        grantNotificationAccess();
        HomeActivity home = home();
        for (int i = 0; i < 6; i++) {
            // Counts alternate between 1 and 4 over the first six tiles, both of which run the
            // interstitial first.
            int count = i % 2 == 0 ? 1 : 4;
            AppState.interstitialCount = count;
            AppState.showResumeAd = true;
            home.findViewById(TILES[i]).performClick();
            // On the click nothing starts yet: the ad container hides and showResumeAd is cleared.
            assertNull(started(home));
            assertEquals(View.INVISIBLE, home.adContainer.getVisibility());
            assertFalse(AppState.showResumeAd);
            shadowOf(Looper.getMainLooper()).idle();
            // After the looper drains, the screen starts, the container shows again and the
            // counter moves up by one.
            assertEquals(SCREENS[i].getName(), started(home));
            assertEquals(View.VISIBLE, home.adContainer.getVisibility());
            assertEquals(count + 1, AppState.interstitialCount);
        }
    }

    @Test
    public void premiumUserOpensTilesDirectlyAndGetsAToastFromTheBanner() {
        // ca_remove_ads true in the app's other preferences file marks the user premium. The
        // native ad container is then gone, tiles open directly and the counter stays at 1.
        app.getSharedPreferences("caller_nameannouncer_app", 0).edit().putBoolean("ca_remove_ads", true).commit();
        AppState.interstitialCount = 1;
        HomeActivity home = home();
        assertEquals(View.GONE, home.nativeAdContainer.getVisibility());
        home.findViewById(R.id.announceLayout).performClick();
        assertEquals(BatteryAnnouncerActivity.class.getName(), started(home));
        assertEquals(1, AppState.interstitialCount);
        // For a premium user the banner opens nothing and shows a toast instead.
        home.headerImage.performClick();
        assertNull(started(home));
        assertEquals("You are already a premium user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageTilesAskForNotificationAccessFirst() {
        HomeActivity home = home();
        // Without notification access, each message tile shows a new dialog, clears showResumeAd
        // and opens nothing.
        Dialog last = null;
        for (int tile : new int[]{R.id.speechLayout, R.id.batteryLayout, R.id.callerIdLayout}) {
            AppState.showResumeAd = true;
            home.findViewById(tile).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotSame(last, dialog);
            assertTrue(dialog.isShowing());
            assertNull(started(home));
            assertFalse(AppState.showResumeAd);
            last = dialog;
        }
        // Allow opens the notification-listener settings and dismisses the dialog.
        last.findViewById(R.id.btnAllow).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started(home));
        assertFalse(last.isShowing());
        home.findViewById(R.id.speechLayout).performClick();
        // Cancel dismisses the dialog, and the counter still at 0 shows that no interstitial was
        // counted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppState.interstitialCount);
    }

    @Test
    public void backShowsTheExitSheetWhoseButtonsCloseItOrLeave() {
        HomeActivity home = home();
        // The test calls H with 3, then expects L to read 4 after the back press and the exit
        // sheet to be showing.
        home.bottomSheetBehavior.H(3);
        home.onBackPressed();
        assertEquals(4, home.bottomSheetBehavior.L);
        Dialog sheet = home.bottomSheetDialog;
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.yes).performClick();
        // After yes and a drained looper, the sheet is gone, its field is null and the task stays
        // in front.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertNull(home.bottomSheetDialog);
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        sheet = home.bottomSheetDialog;
        // no dismisses the sheet and moves the task to the back.
        sheet.findViewById(R.id.no).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    private static void assertRequested(HomeActivity home, String permission, int code) {
        // Checks that the latest request asked for exactly one permission, with the given request
        // code.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(code, request.requestCode);
    }

    @Test
    public void permissionsAreRequestedInOrderAndADenialAsksAgainOrCloses() {
        // One request at a time: camera, then contacts once the camera is granted, then phone state.
        shadowOf(app).denyPermissions(PERMISSIONS);
        HomeActivity home = home();
        // Camera and contacts are both requested with code 100, and phone state with 300.
        assertRequested(home, Manifest.permission.CAMERA, 100);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertRequested(home, Manifest.permission.READ_CONTACTS, 100);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        assertRequested(home, Manifest.permission.READ_PHONE_STATE, 300);
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            // The request objects are compared by identity: a new object means Allow asked again,
            // and that new request sets up the next round.
            ShadowActivity.PermissionsRequest before = shadowOf(home).getLastRequestedPermission();
            // A denial, -1, for code 300 opens an alert dialog with Allow and Don't allow buttons.
            home.onRequestPermissionsResult(300, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // Allow asks again; Don't allow closes home.
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, before != shadowOf(home).getLastRequestedPermission());
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE, home.isFinishing());
        }
    }

    @Test
    public void callerIdDialogAsksForTheCallScreeningRoleUntilGranted() {
        // Without a stored CALLER_ID, home shows the caller-id dialog as soon as it starts.
        prefs.edit().remove("CALLER_ID").commit();
        HomeActivity home = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAllow).performClick();
        assertFalse(dialog.isShowing());
        // Allow starts a role request for call screening with request code 1221.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1221, request.requestCode);
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
        assertEquals(RoleManager.ROLE_CALL_SCREENING, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result stores CALLER_ID true, while RESULT_OK stores false.
        assertTrue(prefs.getBoolean("CALLER_ID", true));
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertFalse(prefs.getBoolean("CALLER_ID", true));
        int shown = ShadowDialog.getShownDialogs().size();
        home();
        // The unchanged count of shown dialogs proves that a new home, once the role was granted,
        // shows no caller-id dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void countBackCyclesOneTwoThreeAndSurvivesRecreation() {
        // The preferences outlive each activity, so four launches move COUNT_BACK through 1, 2, 3
        // and back to 1.
        for (int expected : new int[]{1, 2, 3, 1}) {
            home();
            assertEquals(expected, prefs.getInt("COUNT_BACK", 0));
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The fifth launch makes the count 2, and the recreated activity still reads 2 in both
        // places, so recreation does not count as a launch.
        controller.recreate();
        assertEquals(2, controller.get().launchCount);
        assertEquals(2, prefs.getInt("COUNT_BACK", 0));
    }
}
