/*
 * Tests the launch screen: a tap leads to the guide while AppState.guidePending holds and to home
 * afterwards. An online launch by a user who is not premium runs a consent step and then ad setup
 * while a progress bar fills, and offline or premium launches skip both. Statics are reset before
 * each test. The saved language is checked as the resource locale of both the activity and
 * MainApp.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.model.MainApp;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.function.BooleanSupplier;

import premium.PremiumChecker;
import y2.L_2;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppState.interstitialCount = 0;
        AppState.showResumeAd = false;
        AppState.guidePending = true;
        PremiumChecker.instance = null;
    }

    /**
     * up selects a connected Wi-Fi network; otherwise the active network is null, which is the
     * offline case.
     */
    static void network(Context context, boolean up) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Idles the main looper until the condition holds, for at most 5 s (work posted from threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each sleep, so one that already holds costs nothing; at
        // the deadline the loop ends anyway and leaves the assertion to fail.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent tapSplash() {
        // Each call builds a new activity, so the second call sees whatever state the first tap
        // changed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splashLayout).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheGuideOnFirstLaunchAndHomeAfter() {
        assertEquals(HowToUseActivity.class.getName(), tapSplash().getComponent().getClassName());
        // The second launch goes home, so the first tap changed state that the routing reads.
        assertEquals(HomeActivity.class.getName(), tapSplash().getComponent().getClassName());
    }

    @Test
    public void launchShowsProgressAndRunsConsentThenAdsSetUp() throws Exception {
        network(context, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressBar progress = splash.findViewById(R.id.progressBar);
        // The root layout starts out disabled, so a tap cannot leave the splash before loading
        // ends.
        assertFalse(splash.rootLayout.isEnabled());
        // Waits until ad setup has started and the layout is enabled again.
        await(() -> splash.initStarted.get() && splash.rootLayout.isEnabled());
        assertTrue(((L_2) splash.consentManager.consentInformation).a());
        // Loading ends with the bar at 100 and the prompt text shown.
        assertEquals(100, progress.getProgress());
        assertEquals("Tap to continue", ((TextView) splash.findViewById(R.id.loadingText)).getText().toString());
        // Consent already obtained in this process: the next launch sets up ads at once.
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().initStarted.get());
    }

    @Test
    public void offlineOrPremiumUsersSkipConsentAndAds() {
        network(context, false);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        network(context, true);
        // The premium flag is set while the network is up, so each reason for skipping is tested
        // on its own.
        context.getSharedPreferences("caller_nameannouncer_app", 0).edit().putBoolean("ca_remove_ads", true).commit();
        SplashActivity premium = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (SplashActivity splash : new SplashActivity[]{offline, premium}) {
            // Idling first lets any posted work run before the checks, so a late start of consent
            // would still be caught.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(splash.consentManager);
            assertFalse(splash.initStarted.get());
        }
    }

    @Test
    public void savedLanguageIsTheLocaleOfTheResources() {
        context.getSharedPreferences("SpeakCallerName", 0).edit().putString("SelectedLanguage", "pt").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("pt", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A MainApp built by hand and attached to the context applies the same stored language in
        // attachBaseContext, so resources reached through the application follow it too.
        MainApp app = new MainApp();
        app.attachBaseContext(context);
        assertEquals("pt", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
