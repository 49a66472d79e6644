/*
 * Screens calls through the platform's call screening hook. For incoming calls on Android Q and
 * later, it lets the call through while starting the announcement service. It stores the
 * URL-decoded number, without its tel: prefix, in ScreenedCall.lastNumber. It writes sound_off to
 * the SpeakCallerName preferences according to the ringer mode and its switch, and starts
 * CallServices if it is not already running. Calls with no usable handle get a default response
 * straight away.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.model;

import platform.CallResponseSupport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.telecom.Call;
import android.util.Log;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import helper.ResourceHelper;

import androidx.core.content.ContextCompat;

public class CallScreeningService extends android.telecom.CallScreeningService {

    public AudioManager audioManager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;



    /**
     * Returns early when CallServices already runs, which also skips the status update. Otherwise
     * it starts the service, as a foreground service from Android O, and reports status on through
     * ResourceHelper.
     */
    public final void ensureServiceRunning(CallScreeningService context) {

        try {
            String stringBuilder2 = context.getPackageName().toString() + ".services.CallServices";
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            // Nothing to do if the service is already running
            for (ActivityManager.RunningServiceInfo stringBuilder3 : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (stringBuilder2.equals(stringBuilder3.service.getClassName())) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, new Intent(context, CallServices.class));
        } else {
            // Below O, an IllegalArgumentException from startService is dropped, and the status is
            // still updated.
            try {
                context.startService(new Intent(context, CallServices.class));
            } catch (IllegalArgumentException ignored) {
            }
        }

        ResourceHelper.INSTANCE.updateStatus(context, true, context.getResources().getString(R.string.callAnnouncementText2));

    }


    @Override
    public final void onScreenCall(Call.Details details) {


        // A call with no handle, or one whose handle prints as "null", is let through unannounced.
        if (details.getHandle() == null || details.getHandle().toString().equals("null")){
            // A freshly built response leaves disallow and reject false, so the call proceeds
            // normally.
            respondToCall(details, new CallResponse.Builder().build());
        }else {
            // Only incoming calls (direction 0) are handled
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && details.getCallDirection() == Call.Details.DIRECTION_INCOMING && details.getExtras() != null) {

                try {
                    CallScreeningService.CallResponse.Builder builder = new CallScreeningService.CallResponse.Builder();

                    // The call is neither disallowed nor rejected.
                    // CallResponseSupport.applyDefaults runs before the two skip flags are set, so
                    // those flags end as false whatever it set.
                    builder.setDisallowCall(false);
                    builder.setRejectCall(false);

                    CallResponseSupport.applyDefaults(builder);

                    builder.setSkipCallLog(false);
                    builder.setSkipNotification(false);

                    // Strips tel: and URL-decodes, so tel:%2B100 becomes +100. The UTF-8 decode is
                    // what the catch below guards, and reaching that catch skips the response.
                    ScreenedCall.lastNumber = URLDecoder.decode(details.getHandle().toString().replace("tel:", ""), "UTF-8");
                    Log.d("lolo", "onScreenCall: " + ScreenedCall.lastNumber);


                    Log.d("lolo", "onScreenCallByName: ");

                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    prefs = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);


                    int ringerMode = audioManager.getRingerMode();

                    // Ringer modes are 0 silent, 1 vibrate and 2 normal. Here every switch
                    // defaults to true, and normal mode is gated by announceWhenCallReceived. Each
                    // enabled branch commits sound_off before starting the service.
                    switch (ringerMode) {
                        case 0: {
                            if (prefs.getBoolean("AnnouncewhileSilentMode", true)) {
                                editor = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("sound_off", true);
                                editor.commit();
                                ensureServiceRunning(this);
                            }
                            break;
                        }
                        case 1: {
                            if (prefs.getBoolean("AnnouncewhileVibrationMode", true)) {
                                editor = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("sound_off", true);
                                editor.commit();
                                ensureServiceRunning(this);
                            }
                            break;
                        }
                        case 2: {

                            if (prefs.getBoolean("announceWhenCallReceived", true)) {
                                editor = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE).edit();
                                editor.putBoolean("sound_off", false);
                                editor.commit();
                                ensureServiceRunning(this);
                            }
                            break;
                        }
                    }

                    // The response is sent after the preferences and the service are handled, for
                    // every ringer mode including unmatched ones.
                    respondToCall(details, builder.build());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } }
}
