/*
 * Handles two taps on the flash-on-call screen. Action 0 finishes the activity, returning to
 * whatever screen is beneath it in the back stack; any other value opens SettingsActivity over it.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashOncallAndSmsActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SettingsActivity;

/** Handles the back and settings taps of the flash-on-call screen. */
public final class OnCallClickListener implements View.OnClickListener {
    /**
     * Only 0 is special; every other value, negatives included, opens settings.
     */
    public final int action;
    public final FlashOncallAndSmsActivity activity;

    public OnCallClickListener(FlashOncallAndSmsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
        }
    }

}
