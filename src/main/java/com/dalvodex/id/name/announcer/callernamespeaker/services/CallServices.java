/*
 * Announces an incoming caller by voice from a foreground service and can switch the camera torch.
 * onCreate loads prefix, suffix, delay and repeat settings, posts the notification, creates the
 * TextToSpeech engine and registers a shake listener on the accelerometer. onInit sets the voice
 * locale and, if the language is usable, runs speakRunnable and schedules retryRunnable when
 * flashing is pending. speakCallerName resolves the caller, lowers the ring volume through
 * saveAndSetVolume and speaks prefix, name and suffix. onDestroy releases the engine, handlers,
 * sensor and torch, then starts a ServiceStopThread.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.services;

import notification.NotificationBuilder;

import threads.ServiceStopThread;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.Toast;

import app.tts.ServiceTask;
import app.tts.ShakeSensorListener;
import app.tts.TtsProgressListener;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.broadcast.CallReceiver;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.ScreenedCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import channels.NotificationHelper;

import storage.PreferenceStore;
import compat.RoleIntentFactory;

public class CallServices extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Checked in onDestroy to decide whether the torch must be switched off.
     */
    public boolean torchOn = false;
    public TextToSpeech tts;
    public SharedPreferences prefs;
    /**
     * Ring-stream volume captured by saveAndSetVolume and written back by restoreVolume.
     */
    public int savedVolume;
    public String prefix;
    public String suffix;
    public boolean volumeLowerAllowed;
    public boolean soundOff;
    public CallServices instance;
    public Handler speakHandler;
    /**
     * Created in onCreate and first run directly from onInit; onDestroy removes any copies still
     * posted on speakHandler.
     */
    public ServiceTask speakRunnable;
    /**
     * Read from the SpeakCallerName preferences in onCreate, with defaults of 2000 ms and 3.
     */
    public int delayMillis;
    public int repeatCount;
    /**
     * Set in onCreate only when both call flash and flash are enabled; onInit then posts
     * retryRunnable after 250 ms.
     */
    public boolean flashPending = false;
    public final Handler retryHandler = new Handler();
    /**
     * Starts at 1 and grows on every speakCallerName call, so the first call leaves it at 2.
     */
    public int speakCount = 1;
    /**
     * Set true in onCreate, so saveAndSetVolume lowers the ring stream to 1 instead of keeping the
     * saved level.
     */
    public boolean volumeOverride;
    /**
     * True while no saved volume is outstanding, so the next saveAndSetVolume captures a fresh
     * value.
     */
    public boolean volumeRestored = true;
    /**
     * Created with the service itself at construction; onDestroy removes it from retryHandler.
     */
    public final ServiceTask retryRunnable = new ServiceTask(this, 0);
    public ShakeSensorListener shakeListener;

    public PreferenceStore appSettings;


    /**
     * Shares its mapping with the battery service: unlisted codes give English and "in" gives
     * Locale("id", "ID"); a null code throws NullPointerException at the string switch.
     */
    public static Locale toLocale(String locxale) {
        Locale locale;
        switch (locxale) {
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "ar":
                locale = new Locale("ar");
                break;
            case "bn":
                locale = new Locale("bn", "BD");
                break;
            case "es":
                locale = new Locale("es", "ES");
                break;
            case "fr":
                locale = Locale.FRENCH;
                break;
            case "hi":
                locale = new Locale("hi", "IN");
                break;
            case "ru":
                locale = new Locale("ru", "RU");
                break;
            case "ur":
                locale = new Locale("ur", "PK");
                break;
            case "pt":
                locale = new Locale("pt", "BR");
                break;
            case "in":
                locale = new Locale("id", "ID");
                break;
            case "fil":
                locale = new Locale("fil", "PH");
                break;
            default:
                locale = Locale.ENGLISH;
                break;
        }
        return locale;
    }



    /**
     * Looks up the number through ContactsContract.PhoneLookup and returns the first match's
     * display name, or "unknown" when the query throws, yields no cursor or has no rows;
     * Uri.encode keeps characters such as '+' inside one path segment.
     */
    public static String getName(String phoneNumber, CallServices service) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = null;
        if (uri != null) {
            try {
                cursor = service.getContentResolver().query(uri, new String[] {
                        ContactsContract.PhoneLookup._ID,
                        ContactsContract.PhoneLookup.DISPLAY_NAME
                }, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Lowercase here, while callers compare with equalsIgnoreCase against "Unknown", so a
        // failed lookup still counts as unknown.
        String str = "unknown";
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    // Only the first row is read when several contacts share the number.
                    cursor.moveToNext();
                    str = cursor.getString(cursor.getColumnIndex("display_name"));
                }
            } catch (Throwable th) {
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return str;
    }

    /**
     * Per ringer mode: normal and silent default to true, vibrate to false, any other mode false;
     * setTorch consults this for both on and off.
     */
    public final boolean shouldFlashForRinger(CallServices service){
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();

        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                return appSettings.preferences.getBoolean("flashAnnounceInRinging", true);
            case AudioManager.RINGER_MODE_SILENT:
                return appSettings.preferences.getBoolean("flashAnnounceInSilent", true);
            case AudioManager.RINGER_MODE_VIBRATE:
                return appSettings.preferences.getBoolean("flashAnnounceInViberate", false);
            default:
                return false;
        }
    }

    @Override
    public final void onCreate() {
        instance = this;
        appSettings = new PreferenceStore(this);
        appSettings = new PreferenceStore(this);
        appSettings.getLanguage();
        // Logs the configuration locale for debugging; the TTS voice locale is chosen separately
        // in onInit.
        Locale currentLocale = getResources().getConfiguration().locale;
        Log.d("LocaleDebug", "Current Locale: " + currentLocale);
        // Loaded here so the values exist before onInit; they are read again later in onCreate and
        // in onInit.
        prefix = appSettings.getPrefix();
        suffix = appSettings.getSuffix();

        // Only API 26+ posts a notification; an exception anywhere in this block is printed and
        // the service keeps running without foreground status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Create an intent for the service to open the HomeActivity when the notification is clicked
                Intent notificationIntent;
                notificationIntent = new Intent(this, HomeActivity.class);

                // Create a PendingIntent that will be triggered when the notification is clicked
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(notificationIntent);
                // FLAG_IMMUTABLE is required for PendingIntents from API 31; FLAG_UPDATE_CURRENT
                // refreshes an existing PendingIntent with request code 0.
                PendingIntent notifClick = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // The package name serves as channel id and is reused for the notification below,
                // so the two must stay equal.
                String CHANNEL_ID = getApplicationContext().getPackageName();

                // All channel settings are applied before createNotificationChannel, because a
                // channel's behaviour is fixed by the system once it is created.
                NotificationHelper.prepareChannels();
                NotificationChannel importance = NotificationHelper.createChannel(
                        CHANNEL_ID, getResources().getString(R.string.home));
                NotificationHelper.applyChannelDefaults(importance);
                NotificationHelper.applyChannelSettings(importance);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RoleIntentFactory.applyQChannelSettings(importance);
                }

                // Create the notification channel
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(importance);

                // Build the notification for the foreground service
                NotificationBuilder bb = new NotificationBuilder(this, CHANNEL_ID);
                bb.notification.icon = R.mipmap.ic_launcher;

                String appName = getResources().getString(R.string.home);
                bb.contentIntent = notifClick;

                // Both branches set the same content; API 31+ foregrounds through
                // RoleIntentFactory and older versions use startForeground with id 3.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    bb.contentTitle = NotificationBuilder.limitCharSequenceLength(appName);
                    bb.contentText = NotificationBuilder.limitCharSequenceLength("Call service is running...");
                    bb.priority = 0;
                    bb.category = "event";
                    RoleIntentFactory.startForegroundForCalls(this, bb.build());
                } else {
                    bb.contentTitle = NotificationBuilder.limitCharSequenceLength(appName);
                    bb.contentText = NotificationBuilder.limitCharSequenceLength("Call service is running...");
                    bb.priority = 0;
                    bb.category = "event";
                    startForeground(3, bb.build());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Initialisation is asynchronous; speaking and flash start later from onInit, not from
        // onCreate.
        tts = new TextToSpeech(CallServices.this, CallServices.this);

        volumeOverride=true;
        if (appSettings.isCallFlashEnabled() && appSettings.isFlashEnabled()) {
            flashPending = true;
        }
        speakHandler=new Handler();
        speakRunnable = new ServiceTask(this, 1);
        Log.d("nnnj", "onCreate: "+appSettings.isFlashEnabled());
        // The off call still goes through setTorch's checks, so it can show the no-flashlight
        // toast or be skipped by the ringer-mode setting.
        if (!appSettings.isFlashEnabled()) {
            setTorch(false);
        }
        // A separate preferences file from appSettings; delay, repeat, rate, pitch and the sound
        // options all come from here.
        prefs = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        delayMillis = prefs.getInt("DelayInMilliSeconds", 2000);
        repeatCount = prefs.getInt("RepeatSpeakingOption",3);
        prefix = appSettings.getPrefix();
        suffix = appSettings.getSuffix();
        prefs.getBoolean("flashonring", true);
        prefs.getBoolean("flashonvibrate", true);
        prefs.getBoolean("flashonsilent", false);
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        ShakeSensorListener sl = shakeListener = new ShakeSensorListener(this);
        // The accelerometer is registered only when the listener has no sensor yet; on a device
        // without one nothing is registered.
        if (sl.sensor == null) {
            sl.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sl.sensor != null) {
                sensorManager.registerListener(sl, sl.sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The engine is stopped before shutdown so a queued announcement cannot continue after the
        // service is gone.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // Pending retries, shake events, the torch and speak callbacks are all cancelled before
        // the stop thread starts and super.onDestroy runs last.
        retryHandler.removeCallbacks(retryRunnable);
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(shakeListener);
        if (torchOn) {
            setTorch(false);
        }
        speakHandler.removeMessages(0);
        speakHandler.removeCallbacks(speakRunnable);
        ServiceStopThread thread = new ServiceStopThread(2, this);
        thread.start();
        super.onDestroy();
    }

    /**
     * Stream 2 is STREAM_RING and 3 is STREAM_MUSIC. The ring volume is saved before lowering so
     * restoreVolume can put it back: ring at 7 becomes 1, then restore sets it to 7. Repeats before
     * restoreVolume keep the first saved volume.
     */
    public final void saveAndSetVolume() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            // Retrieve saved volume
            if (volumeRestored) {
                savedVolume = audioManager.getStreamVolume(2);
            }
            volumeRestored = false;

            // Get device media volume info
            int deviceMediaVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            System.out.println("Music Volume:" + deviceMediaVol);

            // Set volume based on flag
            audioManager.setStreamVolume(2, volumeOverride ? 1 : savedVolume, -100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes savedVolume back with no volume UI and marks it restored; if setStreamVolume throws,
     * volumeRestored stays false and the next save keeps the old value.
     */
    public final void restoreVolume() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setStreamVolume(2, savedVolume, 0);
            volumeRestored = true;
        } catch (Exception e) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; the start intent may then be
        // null, and it is not read here.
        return START_STICKY;
    }

    @Override
    public final void onInit(int status) {
        try {
            if (status == TextToSpeech.SUCCESS) {
                Locale savedLocale = toLocale(appSettings.getLanguage());

                // The returned availability code drives every branch below.
                int setLanguage = tts.setLanguage(savedLocale);

                tts.setLanguage(savedLocale);

                if (setLanguage != TextToSpeech.LANG_AVAILABLE && setLanguage != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                    Configuration config = new Configuration(getResources().getConfiguration());
                    config.setLocale(Locale.ENGLISH);

                    createConfigurationContext(config);
                    prefix = appSettings.getPrefix();
                    suffix = appSettings.getSuffix();

                } else {
                    prefix = appSettings.getPrefix();
                    suffix = appSettings.getSuffix();
                }

                // Any result other than LANG_AVAILABLE, including LANG_COUNTRY_AVAILABLE for
                // es_ES, opens the engine's install-data screen; FLAG_ACTIVITY_NEW_TASK is
                // required to start an activity from a service.
                if (setLanguage != TextToSpeech.LANG_AVAILABLE) {
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    ArrayList<String> checkVoiceDataFor = new ArrayList<>();
                    checkVoiceDataFor.add(appSettings.getLanguage());
                    installIntent.putStringArrayListExtra(TextToSpeech.Engine.EXTRA_CHECK_VOICE_DATA_FOR, checkVoiceDataFor);
                    startActivity(installIntent);
                }

                // On missing or unsupported data the engine is switched to English, but the
                // announcement block below is skipped for this start.
                if (setLanguage == TextToSpeech.LANG_MISSING_DATA || setLanguage == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(this, "Language not supported", Toast.LENGTH_SHORT).show();
                    tts.setLanguage(Locale.ENGLISH);
                }

                // The "call" option defaults to true; speakRunnable runs immediately, before the
                // progress listener is attached.
                if (setLanguage != TextToSpeech.LANG_MISSING_DATA && setLanguage != TextToSpeech.LANG_NOT_SUPPORTED) {
                    if (prefs.getBoolean("call", true)) {
                        speakRunnable.run();
                        tts.setOnUtteranceProgressListener(new TtsProgressListener(this, 3));
                    }

                    if (flashPending) {
                        retryHandler.postDelayed(retryRunnable, 250);
                    }
                }

            } else if (status == TextToSpeech.ERROR) {
                // An engine error is only logged, so nothing is spoken or flashed.
                Log.e("Engine", "Unable to initialize Text-To-Speech engine");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The number or name used depends on API level: on 29+ ScreenedCall.lastNumber is resolved
     * through getName, and below 29 CallReceiver.callerName is used as it stands.
     */
    public final void speakCallerName() {
        try {
            speakCount++;
            String text;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                text = ScreenedCall.lastNumber;
            } else {
                text = CallReceiver.callerName;
            }

            HashMap<String, String> hashMap = new HashMap<>();
            // Progress callbacks for an utterance are delivered only when KEY_PARAM_UTTERANCE_ID
            // is passed with it.
            hashMap.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceID");

            // Read on every call, so a changed setting applies to the next announcement without
            // restarting the service.
            soundOff = prefs.getBoolean("sound_off", false);
            volumeLowerAllowed = prefs.getBoolean("allowVolumeLower", true);

            String callerName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                callerName = getName(text, this);
            } else {
                callerName = text;
            }
            // Needs AnnounceUnknownCall, which defaults to false; the name becomes the localized
            // unknown-caller text plus a space, giving prefix, space, that text, two spaces, then
            // suffix.
            if (appSettings.preferences.getBoolean("AnnounceUnknownCall", false)
                    && callerName.equalsIgnoreCase("Unknown")) {
                callerName = getResources().getString(R.string.text_Unknown_Caller) + " ";

                // The ring volume is lowered only when allowVolumeLower (default true) is on and
                // sound_off (default false) is off.
                if (volumeLowerAllowed) {
                    if (!soundOff) {

                        saveAndSetVolume();
                    }
                } else {
                    Log.d("Volumer", "False");
                }

                // Rate and pitch default to 1.0, the engine's normal values.
                tts.setSpeechRate(prefs.getFloat("rate", 1.0f));
                tts.setPitch(prefs.getFloat("pitch", 1.0f));
                // QUEUE_FLUSH drops anything still queued, so each repeat replaces the previous
                // utterance.
                tts.speak(prefix + " " + callerName + " " + suffix,
                        TextToSpeech.QUEUE_FLUSH, hashMap);
            } else if (appSettings.preferences.getBoolean("AnnounceNameCall", true)
                    && !callerName.equalsIgnoreCase("Unknown")) {
                if (volumeLowerAllowed) {
                    if (!soundOff) {

                        saveAndSetVolume();
                    }
                } else {
                    Log.d("Volumer", "False");
                }

                tts.setSpeechRate(prefs.getFloat("rate", 1.0f));
                tts.setPitch(prefs.getFloat("pitch", 1.0f));

                tts.speak(prefix + " " + callerName + " " + suffix,
                        TextToSpeech.QUEUE_FLUSH, hashMap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stops the service once an utterance completes, which leads to onDestroy and its cleanup.
     */
    @Override
    public final void onUtteranceCompleted(String uttId) {
        (CallServices.this).stopSelf();

    }
    /**
     * Returns early with a toast when the device has no flash and with a log when no camera
     * exists; otherwise it switches the first camera's torch, but only if shouldFlashForRinger
     * allows it, so in vibrate mode by default neither on nor off is applied.
     */
    public final void setTorch(boolean torch) {
        Log.d("njhbv", "torchToggle: "+torch);
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            // Flashlight not available on this device
            Toast.makeText(this, "No flashlight available on this device", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        String cameraId = null;
        // If the camera service is missing, cameraId stays null and the torch block below is
        // skipped by its own null check.
        if (cameraManager != null) {
            try {
                if (cameraManager.getCameraIdList().length == 0) {
                    Log.e("FlashlightError", "No available cameras on this device.");
                    return;
                }
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error accessing camera: " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (shouldFlashForRinger(CallServices.this) && cameraManager != null) {
            if (torch) {
                try {
                    cameraManager.setTorchMode(cameraId, true);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    cameraManager.setTorchMode(cameraId, false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
