/*
 * Tests app-wide behaviour: ad ids taken from remote config defaults into shared preferences, and
 * the resume-ad dialog shown when the process returns to the foreground. Tests share state through
 * static fields (AppState, ResumeAdDialog.dialog, PremiumChecker.instance), which are reset before
 * each test. Foreground changes come from ProcessLifecycleOwner, so the startup provider must be
 * registered first and observers left by earlier tests removed. The helpers stop and restart a
 * screen and report which dialog, if any, covers it.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HelpActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SplashActivity;

import premium.PremiumChecker;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {
    @Before
    public void reset() {
        // Static fields outlive a single test in the same JVM, so each test starts from a zero
        // counter, a disarmed resume ad and no dialog or premium checker.
        AppState.interstitialCount = 0;
        AppState.showResumeAd = false;
        ResumeAdDialog.dialog = null;
        PremiumChecker.instance = null;
    }

    @Test
    public void remoteConfigDefaultsBecomeTheAdUnitIds() throws Exception {
        SharedPreferences ids = RuntimeEnvironment.getApplication().getSharedPreferences("caller_nameannouncer_app", 0);
        // The ids are written asynchronously. The loop polls every 10 ms for up to 300 rounds,
        // about 3 seconds, and drains the main looper each round until the app id key appears.
        for (int i = 0; i < 300 && !ids.contains("caller_name_app_id"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each of the four keys must hold its configured default exactly.
        assertEquals("ca-app-pub-0000000000000000/0000000001", ids.getString("caller_name_banner", null));
        assertEquals("ca-app-pub-0000000000000000/0000000002", ids.getString("caller_name_native", null));
        assertEquals("ca-app-pub-0000000000000000/0000000003", ids.getString("caller_name_app_open_resume", null));
        assertEquals("ca-app-pub-0000000000000000~0000000000", ids.getString("caller_name_app_id", null));
    }

    // The resume-ad dialog over this screen, if any.
    private static Dialog dialogOver(Activity screen) {
        Dialog dialog = ResumeAdDialog.dialog;
        // The dialog's context is cast to ContextWrapper and its base context compared with the
        // screen, which tells whether this dialog covers that screen.
        return dialog != null && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen ? dialog : null;
    }

    private static Dialog backToForeground(ActivityController<? extends Activity> screen) {
        screen.pause().stop();
        // The one-second idle covers ProcessLifecycleOwner's delayed stop dispatch, so the process
        // is truly in the background before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart();
        // The dialog is read after the restart has started the activity and brought the process
        // back, and before the resume.
        Dialog dialog = dialogOver(screen.get());
        screen.resume();
        return dialog;
    }

    // One test: androidx.startup initialises ProcessLifecycleOwner once a JVM.
    @Test
    public void backInTheForegroundShowsTheResumeAdDialogUntilTheAdFails() {
        // The provider is registered under the app's startup authority, which initialises
        // ProcessLifecycleOwner for this JVM.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.dalvodex.id.name.announcer.callernamespeaker.androidx-startup");
        // ProcessLifecycleOwner is one for the JVM: earlier tests' MainApps, each with its own last
        // screen, observe it too. Only this test's stays, as on a phone.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // LifecycleRegistry's private observerMap is read by reflection to list every observer;
        // the application is the only one kept.
        Iterable<Map.Entry<LifecycleObserver, ?>> observers = ReflectionHelpers.getField(lifecycle, "observerMap");
        for (Map.Entry<LifecycleObserver, ?> observer : observers) {
            if (observer.getKey() != RuntimeEnvironment.getApplication()) lifecycle.removeObserver(observer.getKey());
        }
        ActivityController<HelpActivity> help = Robolectric.buildActivity(HelpActivity.class).setup();
        // The first start only arms the resume ad.
        assertTrue(AppState.showResumeAd);
        assertNull(dialogOver(help.get()));
        Dialog dialog = backToForeground(help);
        assertTrue(dialog.isShowing());
        // While the ad loads, the dialog shows its loading and welcome texts.
        assertEquals("AD is Loading", ((TextView) dialog.findViewById(R.id.loadingText)).getText().toString());
        assertEquals("Welcome Back", ((TextView) dialog.findViewById(R.id.openText)).getText().toString());
        // Draining the looper lets the ad load fail, which dismisses the dialog and clears the
        // static field.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(ResumeAdDialog.dialog);
        // No dialog over the splash screen, nor without a network.
        help.pause().stop();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(backToForeground(splash));
        splash.pause().stop();
        help.restart().resume();
        ConnectivityManager connectivity = (ConnectivityManager) help.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next return to the foreground must not show the dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(backToForeground(help));
    }
}
