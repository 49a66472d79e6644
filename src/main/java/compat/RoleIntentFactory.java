/*
 * Wraps platform calls that exist only on newer API levels, so each must be called only where the
 * device's level allows it. Covered are the call-screening role request, the channel bubbles
 * setting, and the three-argument startForeground that takes a service type.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.Service;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;

/**
 * Platform calls of newer API levels: the call-screening role request (29), the channel setting of
 * 29, and foreground starts with a service type (31 and up).
 */
public final class RoleIntentFactory {

    public static Intent createRoleRequestIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    }

    public static void applyQChannelSettings(NotificationChannel channel) {
        // Bubbles are switched off on the channel passed in, which still has to be registered for
        // the setting to take effect.
        channel.setAllowBubbles(false);
    }

    /**
     * The call service speaks aloud, so it runs as media playback; id 3 as below API 31.
     */
    public static void startForegroundForCalls(Service service, Notification notification) {
        service.startForeground(3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }

    /**
     * The battery service speaks its alerts, so it runs as media playback; id 1001 as below API 31.
     */
    public static void startForegroundForBattery(Service service, Notification notification) {
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
