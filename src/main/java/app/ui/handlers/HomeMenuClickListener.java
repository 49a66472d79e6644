/*
 * Routes every home-screen tap by the action fixed at construction. Actions 0 to 3 handle the exit
 * sheet, premium and settings directly. Actions 4 to 8 and the default each open one feature
 * screen, and three of them do so only after notification access is granted. The feature taps
 * share the static AppState.interstitialCount, which decides whether the screen opens at once or
 * an interstitial comes first; in the second case a callback built from this listener is stored in
 * adHelper.onAdClosed and no screen is started. AppState.showResumeAd is written only on the
 * access-request path.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.BatteryAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.CallerNameAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashLightActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashOncallAndSmsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SettingsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SmsAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.WhatsappAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import ads.AdHelper;
import premium.PremiumChecker;
import common.DeferredAction;
import tasks.DeferredTask;

/**
 * Handles taps on the home screen: the exit dialog, premium, settings and the feature tiles.
 * Non-premium users see an interstitial before a feature opens when the counter is at 1 or 4.
 */
public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * 0 and 1 close the exit sheet, 2 handles premium and 3 opens settings. 4 opens
     * BatteryAnnouncerActivity, 5 WhatsappAnnouncerActivity, 6 CallerNameAnnouncerActivity, 7
     * FlashLightActivity and 8 SmsAnnouncerActivity. Any other value opens
     * FlashOncallAndSmsActivity.
     */
    public final int action;
    /**
     * Supplies the bottom sheet, premium checker, ad helper and ad container that the branches
     * use.
     */
    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Only dismisses the sheet; the activity is left as it is.
                activity.bottomSheetDialog.dismiss();
                return;
            case 1:
                activity.bottomSheetDialog.dismiss();
                // moveTaskToBack(true) sends the whole task to the background without finishing
                // the activity, so it resumes where it was.
                activity.moveTaskToBack(true);
                return;
            case 2:
                // Premium users get a toast instead of the purchase screen.
                if (!activity.premiumChecker.isPremium()) {
                    activity.startActivity(new Intent(activity, Premium_Activity.class));
                } else {
                    Toast.makeText(activity, "You are already a premium user", Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 4: {
                // This rule is shared by case 4 through default. When AppState.interstitialCount is 1 or 4,
                // non-premium users get an interstitial and the value is left unchanged. Otherwise
                // the screen opens and the value rises by one while it is below 4.
                int count = AppState.interstitialCount;
                // Premium users at 1 or 4 open the screen directly, also without changing AppState.interstitialCount.
                if (count == 1 || count == 4) {
                    // Premium status is checked only at counts 1 and 4; other counts never consult
                    // it.
                    if (!activity.premiumChecker.isPremium()) {
                        AdHelper adHelper = activity.adHelper;
                        // The callback is stored before the ad is shown, so it is in place
                        // whenever the ad closes. Each feature case builds its own callback object
                        // with this listener.
                        adHelper.onAdClosed = new DeferredTask(6, this);
                        LinearLayout adContainer = activity.adContainer;
                        // prepare runs on premiumChecker right before every interstitial, on each
                        // ad path.
                        activity.premiumChecker.prepare();
                        // No screen is started on this path; what follows the ad depends on the
                        // callback stored in onAdClosed.
                        adHelper.showInterstitial(activity, adContainer);
                    } else {
                        activity.startActivity(new Intent(activity, BatteryAnnouncerActivity.class));
                    }
                } else {
                    // Trace: from 0 the first tap stores 1 and the second goes to the ad path.
                    // From 2 a tap stores 3, the next stores 4, and from then on non-premium users
                    // get the ad path. A value above 4 opens the screen without being changed.
                    if (count < 4) {
                        AppState.interstitialCount = count + 1;
                    }
                    // The counter is written before startActivity, so it already holds the new
                    // value when the next screen starts.
                    activity.startActivity(new Intent(activity, BatteryAnnouncerActivity.class));
                }
                return;
            }
            case 5: {
                // Without notification access, the screen is not opened and AppState.interstitialCount is untouched;
                // the tap requests access and sets AppState.showResumeAd to false instead.
                if (!activity.hasNotificationAccess()) {
                    HomeActivity.requestNotificationAccess(activity);
                    // Only the access-request path writes this flag; the counter path leaves it as
                    // it was.
                    AppState.showResumeAd = false;
                } else {
                    // Same counter rule as case 4, applied only when access is already granted.
                    int count = AppState.interstitialCount;
                    if (count == 1 || count == 4) {
                        if (!activity.premiumChecker.isPremium()) {
                            AdHelper adHelper = activity.adHelper;
                            adHelper.onAdClosed = new DeferredAction(5, this);
                            LinearLayout adContainer = activity.adContainer;
                            activity.premiumChecker.prepare();
                            adHelper.showInterstitial(activity, adContainer);
                        } else {
                            activity.startActivity(new Intent(activity, WhatsappAnnouncerActivity.class));
                        }
                    } else {
                        if (count < 4) {
                            AppState.interstitialCount = count + 1;
                        }
                        activity.startActivity(new Intent(activity, WhatsappAnnouncerActivity.class));
                    }
                }
                return;
            }
            case 6: {
                // Caller-name screen: there is no access check, but the counter and ad rule are
                // the same as in case 4.
                int count = AppState.interstitialCount;
                if (count == 1 || count == 4) {
                    if (!activity.premiumChecker.isPremium()) {
                        AdHelper adHelper = activity.adHelper;
                        adHelper.onAdClosed = new PremiumChecker(10, this);
                        LinearLayout adContainer = activity.adContainer;
                        activity.premiumChecker.prepare();
                        adHelper.showInterstitial(activity, adContainer);
                    } else {
                        activity.startActivity(new Intent(activity, CallerNameAnnouncerActivity.class));
                    }
                } else {
                    if (count < 4) {
                        AppState.interstitialCount = count + 1;
                    }
                    activity.startActivity(new Intent(activity, CallerNameAnnouncerActivity.class));
                }
                return;
            }
            case 7: {
                // Flashlight screen, gated only by the counter rule, like case 6.
                int count = AppState.interstitialCount;
                if (count == 1 || count == 4) {
                    if (!activity.premiumChecker.isPremium()) {
                        AdHelper adHelper = activity.adHelper;
                        adHelper.onAdClosed = new DeferredTask(7, this);
                        LinearLayout adContainer = activity.adContainer;
                        activity.premiumChecker.prepare();
                        adHelper.showInterstitial(activity, adContainer);
                    } else {
                        activity.startActivity(new Intent(activity, FlashLightActivity.class));
                    }
                } else {
                    if (count < 4) {
                        AppState.interstitialCount = count + 1;
                    }
                    activity.startActivity(new Intent(activity, FlashLightActivity.class));
                }
                return;
            }
            case 8: {
                // The SMS screen uses the same access gate as case 5 before the counter rule.
                if (!activity.hasNotificationAccess()) {
                    HomeActivity.requestNotificationAccess(activity);
                    AppState.showResumeAd = false;
                } else {
                    int count = AppState.interstitialCount;
                    if (count == 1 || count == 4) {
                        if (!activity.premiumChecker.isPremium()) {
                            AdHelper adHelper = activity.adHelper;
                            adHelper.onAdClosed = new DeferredAction(6, this);
                            LinearLayout adContainer = activity.adContainer;
                            activity.premiumChecker.prepare();
                            adHelper.showInterstitial(activity, adContainer);
                        } else {
                            activity.startActivity(new Intent(activity, SmsAnnouncerActivity.class));
                        }
                    } else {
                        if (count < 4) {
                            AppState.interstitialCount = count + 1;
                        }
                        activity.startActivity(new Intent(activity, SmsAnnouncerActivity.class));
                    }
                }
                return;
            }
            default: {
                // Flash-on-call screen, reached by any action above 8 or below 0, with the same
                // access gate and counter rule.
                if (!activity.hasNotificationAccess()) {
                    HomeActivity.requestNotificationAccess(activity);
                    AppState.showResumeAd = false;
                } else {
                    int count = AppState.interstitialCount;
                    if (count == 1 || count == 4) {
                        if (!activity.premiumChecker.isPremium()) {
                            AdHelper adHelper = activity.adHelper;
                            adHelper.onAdClosed = new PremiumChecker(11, this);
                            LinearLayout adContainer = activity.adContainer;
                            activity.premiumChecker.prepare();
                            adHelper.showInterstitial(activity, adContainer);
                        } else {
                            activity.startActivity(new Intent(activity, FlashOncallAndSmsActivity.class));
                        }
                    } else {
                        if (count < 4) {
                            AppState.interstitialCount = count + 1;
                        }
                        activity.startActivity(new Intent(activity, FlashOncallAndSmsActivity.class));
                    }
                }
                return;
            }
        }
    }

}
