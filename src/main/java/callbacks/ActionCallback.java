/*
 * Opens HomeActivity from the premium screen held by the listener and adds one to
 * AppState.interstitialCount. Only kind 7 acts; any other kind does nothing and leaves the counter
 * unchanged.
 */
package callbacks;

import android.content.Intent;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.Premium_Activity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import app.ui.handlers.PremiumClickListener;

/** Kind 7: run once the interstitial closes on the premium screen; opens home. */
public final class ActionCallback implements Runnable {
    public final int kind;
    public final PremiumClickListener listener;

    public ActionCallback(int kind, PremiumClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 7: {
                Premium_Activity premium = listener.activity;
                premium.startActivity(new Intent(premium, HomeActivity.class));
                // The counter is raised only on this interstitial-close path, after the start
                // request, for example from 1 to 2.
                AppState.interstitialCount++;
                break;
            }
        }
    }
}
