/*
 * Abstract NotificationListenerService base that adds no behaviour.
 */
package app.tts;

import android.service.notification.NotificationListenerService;

public abstract class BaseNotificationService extends NotificationListenerService {
}
