/*
 * Runs once an interstitial closes. It starts the battery or flashlight screen from the home
 * activity held by the menu listener, then counts the interstitial in AppState.
 */
package tasks;

import android.content.Intent;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.BatteryAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashLightActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import app.ui.handlers.HomeMenuClickListener;

/** Run once the interstitial closes: 6 opens the battery screen, 7 the flashlight. */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final HomeMenuClickListener listener;

    public DeferredTask(int kind, HomeMenuClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        HomeActivity home = listener.activity;
        switch (this.kind) {
            case 6:
                home.startActivity(new Intent(home, BatteryAnnouncerActivity.class));
                break;
            // Any kind other than 6 opens the flashlight, so an unexpected kind still starts a
            // screen.
            default:
                home.startActivity(new Intent(home, FlashLightActivity.class));
        }
        // The count rises after either screen starts, as in PremiumChecker.run, so both add to one
        // static tally.
        AppState.interstitialCount++;
    }
}
