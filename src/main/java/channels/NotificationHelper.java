/*
 * Builds and adjusts NotificationChannel objects. None of these methods registers a channel with
 * NotificationManager, so a channel takes effect only after the caller creates it there.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channels of the app's foreground services (API 26 and up).
 */
public final class NotificationHelper {

    /**
     * Nothing has to be set up before a channel is made; kept for the call service's sequence.
     */
    public static void prepareChannels() {
    }

    /**
     * Uses default importance, with the caller's id and name as given.
     */
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * The running-service notification makes no sound and does not vibrate.
     */
    public static void applyChannelDefaults(NotificationChannel channel) {
        // Passing null for both the sound and its attributes leaves the channel silent.
        channel.setSound(null, null);
        channel.enableVibration(false);
    }

    public static void applyChannelSettings(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * The channel of BatteryMonitorService's notification, "battery_monitor_channel".
     */
    public static NotificationChannel createBatteryChannel() {
        // Uses low importance, unlike createChannel's default. Badges are switched off here
        // directly rather than through applyChannelSettings.
        NotificationChannel channel = new NotificationChannel("battery_monitor_channel", "Battery Monitor", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        return channel;
    }
}
