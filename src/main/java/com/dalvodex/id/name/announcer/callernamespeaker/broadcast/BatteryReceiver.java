/*
 * Reacts to a broadcast that carries a battery level and a chosen threshold. It shows a toast with
 * the threshold on every broadcast. When the level equals the threshold, it posts a high-priority
 * low-battery alert and, for a nonzero threshold, starts text-to-speech. On Android O and later
 * the alert goes through a notification channel, and it is posted only when the notification
 * permission is granted. It either goes straight to NotificationManager or is queued on a shared
 * side-channel manager. The textToSpeech field keeps the engine reachable after onReceive returns.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.broadcast;

import notification.NotificationBuilder;
import notification.NotifyTask;
import notification.SideChannelManager;
import notification.NotificationManagerWrapper;

import androidx.core.content.ContextCompat;

import platform.BlinkRunnable;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import speech.BatteryTtsListener;

public class BatteryReceiver extends BroadcastReceiver {

    /**
     * Read fresh from each intent's selectedThreshold extra, and 0 when that extra is absent.
     */
    public int threshold;
    public TextToSpeech textToSpeech;

    @Override
    public final void onReceive(Context context, Intent intent) {
        threshold = intent.getIntExtra("selectedThreshold", 0);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);


        Toast.makeText(context , "battery is "+ threshold , Toast.LENGTH_SHORT ).show();


        // This fires only on an exact match. With neither extra present both sides are 0, so a
        // notification is posted but the threshold check below starts no speech.
        if ( level == threshold){

            NotificationManagerWrapper notificationManager = new NotificationManagerWrapper(context);
            // Clears any earlier alert with id 1 before the new one is posted under the same id.
            notificationManager.manager.cancel(null,1);

            String alertMessage = "Battery level is below "+ threshold +"%" ;

            // Channels exist only from Android O; the builder below targets channel id
            // BatteryAlarmChannel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = BlinkRunnable.createChannel();
                BlinkRunnable.configureChannel(channel);
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
            NotificationBuilder builder = new NotificationBuilder(context, "BatteryAlarmChannel");
            builder.notification.icon = android.R.drawable.ic_dialog_alert;
            builder.contentTitle = NotificationBuilder.limitText("Battery level is low");
            builder.contentText = NotificationBuilder.limitText(alertMessage);
            // Priority 1 is PRIORITY_HIGH, defaults -1 is DEFAULT_ALL (sound, vibration and
            // lights), and flag 1 is FLAG_SHOW_LIGHTS.
            builder.priority = 1;
            builder.notification.defaults = -1;
            builder.notification.flags |= 1;
            builder.setAutoCancel(true);

            NotificationManagerWrapper notificationManager3 = new NotificationManagerWrapper(context);

            // Without POST_NOTIFICATIONS granted nothing is posted, but the speech step below
            // still runs.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                Notification notification = builder.build();
                Bundle bundle = notification.extras;
                NotificationManager notificationManager2 = notificationManager3.manager;
                // A missing extras bundle or a false side-channel flag means a direct notify with
                // tag null and id 1.
                if (bundle == null || !bundle.getBoolean("android.support.useSideChannel")) {
                    notificationManager2.notify(null, 1, notification);
                } else {
                    // Deliver through the side channel instead of posting directly
                    NotifyTask notifyTask = new NotifyTask(context.getPackageName(),notification);
                    // The lock lets the lazily created SideChannelManager become a single instance
                    // shared through the static field. The task is handed to its handler as
                    // message 0.
                    synchronized (NotificationManagerWrapper.LOCK) {
                        if (NotificationManagerWrapper.sideChannel == null) {
                            NotificationManagerWrapper.sideChannel = new SideChannelManager(context.getApplicationContext());
                        }
                        NotificationManagerWrapper.sideChannel.handler.obtainMessage(0, notifyTask).sendToTarget();
                    }
                    // Removes any notification already posted directly under id 1, so only the
                    // side-channel delivery remains.
                    notificationManager2.cancel(null, 1);
                }
            }



            if (threshold != 0){
                // The listener gets this receiver, the context and the threshold, and the engine
                // is kept in textToSpeech.
                textToSpeech = new TextToSpeech(context, new BatteryTtsListener(this, context, threshold));
            }


            }

    }


}
