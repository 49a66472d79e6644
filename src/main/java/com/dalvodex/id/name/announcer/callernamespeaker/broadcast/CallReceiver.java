/*
 * Reacts to phone-state broadcasts and drives call announcement and flash alerts. It works through
 * a SharedPreferences file named SpeakCallerName, CallServices and FlashController's static state.
 * On Android Q and later, idle and off-hook stop the service and flash, and ringing starts torch
 * blinking when the ringer mode's setting allows it. Before Q it handles ringing itself: it marks
 * the call active and checks the battery against a stored percentage. It then looks up the contact
 * name into callerName, records sound_off for the ringer mode and starts CallServices. On both
 * paths, idle and off-hook clear CALL_STATUS.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.broadcast;

import tasks.TorchTask;

import androidx.core.content.ContextCompat;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

import flash.FlashController;

import helper.ResourceHelper;

import storage.PreferenceStore;

public class CallReceiver extends BroadcastReceiver {

    public Context context;
    public String state;



    /**
     * Static, so the name found for the last ringing call stays readable outside this instance. It
     * is set to Unknown before each lookup and cleared on unrecognized states.
     */
    public static String callerName;
    public SharedPreferences.Editor editor;




    public AudioManager audioManager;
    /**
     * Opened again from the SpeakCallerName file on every broadcast.
     */
    public SharedPreferences prefs;



    public PreferenceStore settings;

    /**
     * Stops CallServices and then the flash. If stopService throws, the flash stop is skipped and
     * the exception is only printed.
     */
    public static void stopCallService(Context context) {
        try {
            context.stopService(new Intent(context, CallServices.class));
            FlashController.stop();

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Writes CALL_STATUS with commit, which writes synchronously, so the value is stored before
     * the caller continues. True marks a ringing call; false marks an ended or answered one.
     */
    public final void setCallStatus(Context context, boolean isRinging) {
        editor = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
        editor.putBoolean("CALL_STATUS", isRinging);
        editor.commit();
    }

    /**
     * Starts CallServices unless it already runs, then reports the announcement status as on
     * through ResourceHelper. The early return for a running service also skips that status
     * update. If the running-service check throws, the service is started anyway.
     */
    public final void startServiceAndAnnounce(Context context) {
        try {
            // Built from the runtime package name, so it matches a running service's class name
            // only when that name equals this code's package.
            String serviceClassName = context.getPackageName().toString() + ".services.CallServices";
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Nothing to do if the service is already running
            for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClassName.equals(serviceInfo.service.getClassName())) {
                    return;
                }

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // From Android O a background start must be a foreground-service start. Failures in either
        // branch are printed, and the status update after them still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent intent = new Intent(context, CallServices.class);
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent(context, CallServices.class);
                context.startService(intent);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }

        ResourceHelper.INSTANCE.updateStatus(context, true, context.getResources().getString(R.string.callAnnouncementText2));

    }


    @Override
    public final void onReceive(Context context, Intent intent) {

        this.context = context;
        // The new instance is not kept; the code below relies on FlashController's static members.
        new FlashController(context);

        settings = new PreferenceStore(this.context);
        prefs = this.context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);

        // Split by API level: the Q branch handles the flash, and the older branch handles the
        // announcement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ResourceHelper resourceHelper = ResourceHelper.INSTANCE;

            // Requires extras that hold EXTRA_STATE; a missing bundle or state throws here.
            state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                stopCallService(this.context);
                setCallStatus(context, false);
                boolean flashOnCall = this.prefs.getBoolean("flashoncall", true);
                resourceHelper.updateStatus(context, false, this.context.getResources().getString(R.string.callAnnouncementText2));

                // Releases the flash only when flashoncall is stored as true.
                if (this.prefs.getBoolean("flashoncall", false)) {
                    FlashController.release();
                }

            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                stopCallService(this.context);
                setCallStatus(context, false);
                if (this.prefs.getBoolean("flashoncall", false)) {
                    FlashController.stop();
                }
            } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
                this.prefs = this.context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);

                boolean sw = false;

                int ringerMode = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();

                // Ringer modes are 0 silent, 1 vibrate and 2 normal. Each has its own stored
                // switch, with defaults true, false and true. Any other value leaves sw false.
                switch (ringerMode) {
                    case 0:
                        sw = settings.preferences.getBoolean("flashAnnounceInSilent", true);
                        break;
                    case 1: {
                        sw = settings.preferences.getBoolean("flashAnnounceInViberate", false);

                        break;
                    }
                    case 2: {
                        sw = settings.preferences.getBoolean("flashAnnounceInRinging", true);

                        break;
                    }
                }

                // Blinking needs the mode's switch, the flash setting and a flash unit to be true
                // together.
                if (sw && settings.isFlashEnabled() && settings.hasFlashUnit()) {
                    // A new blink task replaces the static one on each qualifying ringing
                    // broadcast.
                    FlashController.blinkTask = new TorchTask(2);
                    try {
                        // Toggle the torch once and let the posted task keep blinking
                        if (FlashController.cameraId != null) {
                            FlashController.torchOn = !FlashController.torchOn;
                            FlashController.cameraManager.setTorchMode(FlashController.cameraId, FlashController.torchOn);
                            // The handler is bound to the main looper, and the blink task runs
                            // there.
                            FlashController.handler = new Handler(Looper.getMainLooper());
                            FlashController.handler.post(FlashController.blinkTask);
                        }
                        return;
                    } catch (CameraAccessException e10) {
                        e10.printStackTrace();
                    }
                }
            }
        } else {


            ResourceHelper resourceHelper = ResourceHelper.INSTANCE;

            // A failure here is printed and leaves state at whatever value it already held.
            try {
                state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            } catch (Exception e11) {
                e11.printStackTrace();
            }


            // The number feeds the contact lookup below.
            String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // CALL_STATUS is written true only when it is not already set.
                if (!context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).getBoolean("CALL_STATUS", false)) {
                    setCallStatus(context, true);
                }
                boolean proceed = false;
                int selectedPercentage2 = 0;
                // Only announce while the battery is above the chosen percentage
                try {
                    // The stored percentage defaults to 15. Registering a null receiver returns
                    // the sticky ACTION_BATTERY_CHANGED intent, whose level must be strictly above
                    // that percentage. For example, level 40 with 15 proceeds, but level 15 does
                    // not.
                    selectedPercentage2 = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).getInt("battry_precent_pref", 15);
                    if (context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra("level", -1) > selectedPercentage2) {
                        proceed = true;
                    }
                } catch (RuntimeException runtimeException) {
                    // If reading the level throws, announcing goes ahead only for a negative
                    // stored percentage. If the preference read itself threw, the value is still 0
                    // and nothing is announced.
                    if (selectedPercentage2 < 0) {
                        proceed = true;
                    }
                }

                if (proceed) {
                    // Unknown stays whenever the lookup finds no row or throws.
                    callerName = "Unknown";
                    try {
                        // PhoneLookup matches the encoded number against contacts and returns
                        // display_name, and the first row wins.
                        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(incomingNumber));
                        Cursor cursor = this.context.getContentResolver().query(lookupUri, new String[]{"display_name"}, null, null, null);
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex("display_name");
                            callerName = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    } catch (Exception ignored) {

                    }

                    // Silent (0) and vibrate (1) announce only when their switches, which default
                    // to false, are on, and they mark sound_off true. Normal (2) always announces,
                    // with sound_off false. sound_off is committed before the service starts.
                    int ringerMode = this.audioManager.getRingerMode();

                    switch (ringerMode) {
                        case 0: {
                            if (this.prefs.getBoolean("AnnouncewhileSilentMode", false)) {
                                editor = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("sound_off", true);
                                editor.commit();
                                startServiceAndAnnounce(context);
                            }
                            break;
                        }
                        case 1: {
                            if (this.prefs.getBoolean("AnnouncewhileVibrationMode", false)) {
                                editor = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("sound_off", true);
                                editor.commit();
                                startServiceAndAnnounce(context);
                            }
                            break;
                        }
                        case 2: {
                            editor = context.getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("sound_off", false);
                            editor.commit();
                            startServiceAndAnnounce(context);
                            break;
                        }
                    }

                }
            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                stopCallService(this.context);
                setCallStatus(context, false);
                resourceHelper.updateStatus(context, false, context.getResources().getString(R.string.callAnnouncementText2));
            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                stopCallService(this.context);
                setCallStatus(context, false);
            } else {
                // Any unrecognized state clears the caller name and stops the service without
                // touching CALL_STATUS.
                callerName = "";
                stopCallService(this.context);
            }
        }
    }
}
