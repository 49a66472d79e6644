/*
 * Exercises the premium screen against the test purchase list in PlayBillingClient: connecting,
 * querying purchases on restore or on each resume, acknowledging a purchase that is found and
 * turning on the premium state, plus the navigation buttons and their interstitial count. The
 * shared static state in AppState, PremiumChecker.instance and the test purchase list is reset
 * both before and after each test. Most actions are followed by three seconds of virtual looper
 * time, so that delayed billing callbacks and timeouts run before anything is asserted.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import billing.PlayBillingClient;
import billing.ProductInfo;
import premium.PremiumChecker;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    /**
     * Running before each test guards against leftovers from earlier test classes, and running
     * after it stops leaks into later ones.
     */
    @Before
    @After
    public void reset() {
        AppState.interstitialCount = 0;
        AppState.showResumeAd = true;
        PremiumChecker.instance = null;
        PlayBillingClient.testPurchases.clear();
    }

    private static void idle() {
        // idleFor moves the looper clock forward, so callbacks posted with delays of up to three
        // seconds also run; a plain idle would run only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * setup runs create, start and resume; the idle that follows lets the billing connection and
     * the first purchase query finish before the test inspects the activity.
     */
    private static Premium_Activity connected(ActivityController<Premium_Activity> controller) {
        controller.setup();
        idle();
        return controller.get();
    }

    private static Intent click(Premium_Activity premium, int id) {
        premium.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing; callers that chain calls on the result then
        // fail.
        return shadowOf(premium).getNextStartedActivity();
    }

    @Test
    public void buyStaysUnpaidUntilTheStoreHoldsAPurchaseThenItIsAcknowledged() throws Exception {
        Premium_Activity premium = connected(Robolectric.buildActivity(Premium_Activity.class));
        assertEquals("ca_remove_ads", ((ProductInfo) premium.purchases.get(0)).productId);
        // With no test purchase, restore must leave the user unpaid and the button enabled for
        // another try.
        click(premium, R.id.restore);
        assertFalse(premium.networkChecker.isPremium());
        assertTrue(premium.restore.isEnabled());

        Purchase purchase = PlayBillingClient.addTestPurchase("ca_remove_ads", "token-1");
        click(premium, R.id.restore);
        assertTrue(purchase.c.getBoolean("acknowledged"));
        // A PremiumChecker built anew from the activity also reports premium, so the result is
        // visible beyond the activity's own checker object.
        assertTrue(new PremiumChecker(premium, 9).isPremium());
        assertFalse(premium.restore.isEnabled());
        assertEquals("You are now a premium user", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyResumeQueriesThePurchases() throws Exception {
        ActivityController<Premium_Activity> controller = Robolectric.buildActivity(Premium_Activity.class);
        Premium_Activity premium = connected(controller);
        Purchase purchase = PlayBillingClient.addTestPurchase("ca_remove_ads", "token-2");
        // Only pausing and resuming the same activity, with no click, must be enough to find a
        // purchase added after the connection.
        controller.pause().resume();
        // Queues an empty task on the billing background executor and blocks on it, then idles, so
        // that work handed to that executor on resume can post its result.
        premium.billingClient.getBackgroundExecutor().submit(() -> null).get();
        idle();
        assertTrue(purchase.c.getBoolean("acknowledged"));
        assertTrue(premium.networkChecker.isPremium());
    }

    @Test
    public void titleOpensThePrivacyPolicy() {
        Premium_Activity premium = connected(Robolectric.buildActivity(Premium_Activity.class));
        assertEquals(premium.getString(R.string.privacy_policy_url), click(premium, R.id.texttitle).getDataString());
        // Opening an outside page turns the resume ad off, so coming back from the browser shows
        // none.
        assertFalse(AppState.showResumeAd);
    }

    @Test
    public void iconAndBackReturnHomeUnderTheInterstitialRule() {
        Premium_Activity premium = connected(Robolectric.buildActivity(Premium_Activity.class));
        String home = HomeActivity.class.getName();
        assertEquals(home, click(premium, R.id.imageview).getComponent().getClassName());
        // At count 0 the tap goes home at once and raises the count to 1.
        assertEquals(1, AppState.interstitialCount);
        // At 1 (and 4) the interstitial comes first: content hidden until the ad stand-in fails.
        premium.findViewById(R.id.imageview).performClick();
        assertEquals(View.INVISIBLE, premium.main_lay_scroll.getVisibility());
        assertNull(shadowOf(premium).getNextStartedActivity());
        idle();
        assertEquals(View.VISIBLE, premium.main_lay_scroll.getVisibility());
        assertEquals(home, shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, AppState.interstitialCount);
        // Sets the counter straight to 4 to reach the other count at which an interstitial is
        // tried, without tapping through.
        AppState.interstitialCount = 4;
        assertEquals(home, click(premium, R.id.buttondone).getComponent().getClassName());
        assertEquals(5, AppState.interstitialCount);
        // At 5 the count stops rising, while taps still lead home.
        assertEquals(home, click(premium, R.id.buttondone).getComponent().getClassName());
        assertEquals(5, AppState.interstitialCount);
        // A premium user goes home at once, with no ad and no count.
        AppState.interstitialCount = 1;
        // Setting the remove-ads flag in this preferences file is enough to make the user premium
        // here, with no billing round.
        premium.getSharedPreferences("caller_nameannouncer_app", 0).edit().putBoolean("ca_remove_ads", true).commit();
        premium.findViewById(R.id.buttondone).performClick();
        assertEquals(home, shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppState.interstitialCount);
    }
}
