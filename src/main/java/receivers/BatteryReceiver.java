/*
 * Forwards every received intent to BatteryMonitorService.onBatteryChanged, the same entry point
 * BatteryCheckRunnable uses for the sticky broadcast. The kind is stored, but every kind takes the
 * default branch.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;

/**
 * Kind 11: hands each battery broadcast to BatteryMonitorService.onBatteryChanged.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final int kind;
    public final BatteryMonitorService service;

    public BatteryReceiver(int kind, BatteryMonitorService service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            default:
                this.service.onBatteryChanged(intent);
        }
    }
}
