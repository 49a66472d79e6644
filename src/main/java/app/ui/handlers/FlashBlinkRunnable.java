/*
 * Flips the torch on each run, based on activity.torchOn, and posts itself again on the activity's
 * handler. Blinking therefore continues until this callback is removed from that handler.
 */
package app.ui.handlers;

import android.os.Handler;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.FlashLightActivity;

/** Toggles the torch and reschedules itself; mode 0 every second, any other mode every 50 ms. */
public final class FlashBlinkRunnable implements Runnable {
    public final int mode;
    public final FlashLightActivity activity;

    public FlashBlinkRunnable(FlashLightActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        FlashLightActivity activity = this.activity;
        if (activity.torchOn) {
            activity.turnOffTorch();
        } else {
            FlashLightActivity.turnOnTorch(activity);
        }
        Handler handler = activity.handler;
        // One full on-off cycle takes two posts: 2000 ms in mode 0 and 100 ms in any other mode.
        handler.postDelayed(this, mode == 0 ? 1000L : 50L);
    }

}
