/*
 * One class serves several roles, chosen by the kind field. The constructor used decides which
 * fields are set. The getters read the premium flag and the ad id from the preferences file, and
 * run opens a screen after an interstitial and counts it in AppState. A method works only on an
 * instance built for its role.
 */
package premium;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.CallerNameAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashOncallAndSmsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import app.ui.handlers.HomeMenuClickListener;
import app.ui.handlers.PremiumClickListener;

/**
 * Roles by kind: 9 the premium state in the "caller_nameannouncer_app" file; 13 the shared consent
 * holder; 10, 11 and 12 the Runnable run once an interstitial closes, opening the screen its
 * listener chose; the no-arg one is the shake detector's free list of samples.
 */
public final class PremiumChecker implements Runnable {
    public static PremiumChecker instance;

    public final int kind;
    public Context context;
    public SharedPreferences preferences;
    public Object consentInformation;
    public Object listener;
    public Object head;

    public PremiumChecker() {
        this.kind = 0;
    }

    /**
     * Kind 13 builds the consent holder from the context. Every other kind opens the preferences
     * file, so isPremium and getAppId work only on instances from this constructor with a kind
     * other than 13.
     */
    public PremiumChecker(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        switch (kind) {
            case 13:
                this.consentInformation = new y2.L_2(context);
                break;
            default:
                this.preferences = context.getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE);
        }
    }

    /**
     * Used for the post-interstitial roles. Only listener is set, so preferences stays null on
     * these instances.
     */
    public PremiumChecker(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    /** Set once the remove-ads purchase went through. */
    public boolean isPremium() {
        // Reads false until the purchase flag has been written, so a fresh install counts as not
        // premium.
        return preferences.getBoolean("ca_remove_ads", false);
    }

    /** The ads application id fetched from remote config. */
    public String getAppId() {
        // Falls back to a built-in id when none has been stored yet.
        return preferences.getString("caller_name_app_id", "ca-app-pub-3940256099942544~3347511713");
    }

    /** Readies the interstitial: the app leaves the foreground for it, so no resume ad follows. */
    public void prepare() {
        // AppState.showResumeAd is static, so clearing it here affects any code that reads the
        // flag next.
        AppState.showResumeAd = false;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kinds 10 and 11 expect listener to be a HomeMenuClickListener and open the
            // caller-name and flash screens from its home activity.
            case 10: {
                HomeActivity home = ((HomeMenuClickListener) this.listener).activity;
                home.startActivity(new Intent(home, CallerNameAnnouncerActivity.class));
                break;
            }
            case 11: {
                HomeActivity home = ((HomeMenuClickListener) this.listener).activity;
                home.startActivity(new Intent(home, FlashOncallAndSmsActivity.class));
                break;
            }
            // Every other kind, 12 included, expects a PremiumClickListener and goes back to the
            // home screen.
            default: {
                Context premium = ((PremiumClickListener) this.listener).activity;
                premium.startActivity(new Intent(premium, HomeActivity.class));
            }
        }
        // Counted after the screen starts, for every kind, so the static count grows by one for
        // each closed interstitial.
        AppState.interstitialCount++;
    }
}
