// Stand-in for androidx.core's NotificationManagerCompat.SideChannelManager: the side channel's
// handler hands each queued NotifyTask on to the platform NotificationManager.
package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SideChannelManager {
    public final Handler handler;

    public SideChannelManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts straight to NotificationManager; androidx's version binds side-channel listener
        // services instead.
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            ((NotifyTask) msg.obj).send(manager);
            return true;
        });
    }
}
