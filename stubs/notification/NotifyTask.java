// Stand-in for androidx.core's NotificationManagerCompat.NotifyTask: a notification queued for the
// side channel, posted under the package name as tag.
package notification;

import android.app.Notification;
import android.app.NotificationManager;

public class NotifyTask {
    public final String packageName;
    public final Notification notification;

    public NotifyTask(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }

    public void send(NotificationManager manager) {
        // Id is fixed at 1; androidx's NotifyTask carries its own id.
        manager.notify(packageName, 1, notification);
    }
}
