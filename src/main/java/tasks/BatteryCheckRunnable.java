/*
 * Feeds BatteryMonitorService.onBatteryChanged the latest battery state without waiting for the
 * next broadcast.
 */
package tasks;

import android.content.Intent;
import android.content.IntentFilter;

import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;

/**
 * Kind 10: checks the battery once more after start-up, when the speech engine has set its
 * messages, by reading the last sticky battery broadcast.
 */
public final class BatteryCheckRunnable implements Runnable {
    public final int kind;
    public final BatteryMonitorService service;

    public BatteryCheckRunnable(int kind, BatteryMonitorService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // A null receiver registers nothing and returns the last sticky
                // ACTION_BATTERY_CHANGED intent, or null if none has been sent yet, which the
                // check below skips.
                Intent battery = this.service.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery != null) {
                    this.service.onBatteryChanged(battery);
                }
        }
    }
}
