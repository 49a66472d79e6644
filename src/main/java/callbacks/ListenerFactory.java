/*
 * Runs one of two consent steps for SplashActivity, chosen by kind. Kind 18 casts target to
 * SplashActivity and calls initializeAds only when a() on its consentManager's consentInformation
 * returns true. Any other kind logs a warning and then runs target, which must itself be a
 * ListenerFactory.
 */
package callbacks;

import android.util.Log;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.SplashActivity;

import y2.L_2;

/**
 * Consent callbacks of the splash. 18: consent is settled; when it lets ads be requested, the ads
 * are set up. 19: the consent update failed; the splash goes on as consent stands (hands on to 18).
 */
public final class ListenerFactory implements Runnable {
    public final int kind;
    public final Object target;

    public ListenerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 18: {
                SplashActivity splash = (SplashActivity) this.target;
                if (((L_2) splash.consentManager.consentInformation).a()) {
                    splash.initializeAds();
                }
                break;
            }
            default:
                Log.w("Consent", "Consent information update failed");
                ((ListenerFactory) this.target).run();
        }
    }
}
