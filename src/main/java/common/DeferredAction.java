/*
 * Starts a screen from the home activity held by the listener, then adds one to
 * AppState.interstitialCount. Kind 5 opens WhatsappAnnouncerActivity; every other kind, not only
 * 6, opens SmsAnnouncerActivity.
 */
package common;

import android.content.Intent;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SmsAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.WhatsappAnnouncerActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import app.ui.handlers.HomeMenuClickListener;

/** Run once the interstitial closes: 5 opens the WhatsApp screen, 6 the SMS screen. */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final HomeMenuClickListener listener;

    public DeferredAction(int kind, HomeMenuClickListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        HomeActivity home = listener.activity;
        switch (this.kind) {
            case 5:
                home.startActivity(new Intent(home, WhatsappAnnouncerActivity.class));
                break;
            default:
                home.startActivity(new Intent(home, SmsAnnouncerActivity.class));
        }
        // This runs on both paths, so each run raises the counter by one whatever the kind, for
        // example 4 becomes 5.
        AppState.interstitialCount++;
    }
}
