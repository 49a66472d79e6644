// Stand-in for androidx.core's NotificationManagerCompat as inlined into BatteryReceiver: the
// platform NotificationManager, the lock and the shared side channel.
package notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerWrapper {
    public static final Object LOCK = new Object();
    public static SideChannelManager sideChannel;

    public final NotificationManager manager;

    public NotificationManagerWrapper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
