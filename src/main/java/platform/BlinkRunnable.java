/*
 * Builds and configures the high-importance notification channel for the low-battery alert. The
 * description and vibration must be set before the channel is registered, because most channel
 * settings are fixed after that.
 */
package platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel of BatteryReceiver's low-battery alert, "BatteryAlarmChannel" (API 26 and up).
 */
public final class BlinkRunnable {

    public static NotificationChannel createChannel() {
        return new NotificationChannel("BatteryAlarmChannel", "Battery Alarm", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Alerts when the battery reaches the chosen level");
        channel.enableVibration(true);
    }
}
