/*
 * Hides FlashOncallAndSmsActivity's adLayout when a banner fails to load. Every kind takes the
 * default branch, so the activity must be a FlashOncallAndSmsActivity whatever kind is passed. A
 * successful load leaves the layout unchanged.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashOncallAndSmsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The flash screen's banner listener (kind 3): when the ad fails to load, the space kept for it is
 * hidden.
 */
public final class FlashScreenAdListener extends AdListener {
    public final Activity activity;
    public final int kind;

    public FlashScreenAdListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (this.kind) {
            default:
                ((FlashOncallAndSmsActivity) this.activity).adLayout.setVisibility(View.GONE);
        }
    }
}
