/*
 * Speaks battery alerts through TextToSpeech while running as a foreground service. onCreate
 * registers a receiver for ACTION_BATTERY_CHANGED, posts a delayed check task, creates the
 * notification channel and goes foreground. onInit picks a voice locale from the stored language
 * and fills fullMessage and lowMessage. onBatteryChanged speaks those messages at a full charge or
 * a low level, gated by ringer mode through canAnnounceInCurrentMode. The announced and
 * announceCount pair allows one full-charge announcement until another reading resets it.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.services;

import receivers.BatteryReceiver;

import notification.NotificationBuilder;

import android.app.InvalidForegroundServiceTypeException;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import tasks.BatteryCheckRunnable;

import java.util.Locale;

import helper.ResourceHelper;

import channels.NotificationHelper;

import storage.PreferenceStore;
import compat.RoleIntentFactory;

public class BatteryMonitorService extends Service implements TextToSpeech.OnInitListener {

    public TextToSpeech tts;
    public BatteryReceiver batteryReceiver;
    public Handler handler;
    public static final int FLAG_NONE = 0;

    public PreferenceStore appSettings;
    /**
     * Latched true after a full-charge announcement; together with announceCount it blocks repeats
     * until a low or other reading clears both.
     */
    public boolean announced = false;
    public int announceCount = 0;
    public String fullMessage;
    /**
     * Starts as an empty string rather than null and is replaced in onInit, while fullMessage
     * stays null until then.
     */
    public String lowMessage = "";

    public final void onBatteryChanged(Intent intent) {
        // Both extras default to -1 when missing; -1 is not CHARGING and is below 16, so such an
        // intent takes the low-battery branch when "Low" is on.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // Needs CHARGING status and exactly 100, with "Full" defaulting to true; a reading of 100
        // with any other status reaches the final else and only rearms the latch.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING && level == 100
                && appSettings.preferences.getBoolean("Full", true)) {
            // After one announcement announced is true, so the next full reading skips speaking
            // even though announceCount is only 1.
            if (announceCount < 2 && !announced) {
                // Before the engine has set the message, the latch stays open for the later check.
                if (canAnnounceInCurrentMode(this) && fullMessage != null) {
                    tts.speak(fullMessage, TextToSpeech.QUEUE_FLUSH, null, null);
                    announceCount++;
                    announced = true;
                }
            }
        } else if (level < 16 && appSettings.preferences.getBoolean("Low", true)) {
            if (canAnnounceInCurrentMode(this)) {
                tts.speak(lowMessage, TextToSpeech.QUEUE_FLUSH, null, null);
                // The reset happens only when the low message was actually spoken; a blocked
                // ringer mode leaves the full-charge latch as it was.
                announceCount = 0;
                announced = false;
            }
        } else {
            // Any other reading, such as 50% or 100% while not charging, rearms the full-charge
            // announcement.
            announceCount = 0;
            announced = false;
        }
    }

    /**
     * Silent and vibrate read preferences that default to false, normal defers to ResourceHelper
     * with a string-resource key, and any other ringer mode returns false.
     */
    public final boolean canAnnounceInCurrentMode(BatteryMonitorService service) {
        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();

        switch (ringerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                return appSettings.preferences.getBoolean("batteryAnnounceInSilent", false);
            case AudioManager.RINGER_MODE_VIBRATE:
                return appSettings.preferences.getBoolean("vibrate", false);
            case AudioManager.RINGER_MODE_NORMAL:
                return ResourceHelper.INSTANCE.isEnabled(service.getString(R.string.key_bat_Ringer_Anounce_By_Ringer), service);
            default:
                return false;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Must be set before the TextToSpeech engine is created, because onInit reads the language
        // from it.
        appSettings = new PreferenceStore(this);
        batteryReceiver = new BatteryReceiver(11, this);
        // Bound to the main thread's looper, since onCreate runs there; onDestroy clears
        // everything posted to it.
        handler = new Handler();

        // Initialize TextToSpeech
        tts = new TextToSpeech(this, this);

        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
        // straight away.
        registerReceiver(batteryReceiver, filter);

        // Runs the check task once after 6 seconds; onDestroy removes it if it has not run yet.
        handler.postDelayed(new BatteryCheckRunnable(10, this), 6000);


        // Channels exist only from API 26, and the channel must exist before the foreground
        // notification is posted on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create and configure the notification channel
            NotificationChannel notificationChannel = NotificationHelper.createBatteryChannel();
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String TITLE_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER = "Battery Monitor Service";
        String CONTENT_TEXT_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER = "Monitoring battery level";
        String CHANNEL_ID_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER = "battery_monitor_channel";
        // Used only by the pre-API-31 startForeground call; the API 31+ path passes no id here.
        int _ID_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER = 1001;

        // Create and configure the notification
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER);
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(TITLE_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER);
        builder.contentText = NotificationBuilder.limitCharSequenceLength(CONTENT_TEXT_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER);
        builder.notification.icon = R.mipmap.ic_launcher;

        try {
            // Start the service in the foreground
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 foregrounding goes through RoleIntentFactory; older versions call
                // startForeground directly with id 1001.
                RoleIntentFactory.startForegroundForBattery(this, builder.build());
            } else {
                startForeground(_ID_FOR_CHARGING_ANNOUNCE_CALLER_NUMBER, builder.build());
            }

        } catch (Exception e) {
            // Failures are reported only on API 34+, where the exception type exists; a
            // service-type error stops the service, any other error leaves it running, and below
            // API 34 nothing is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                if (e instanceof InvalidForegroundServiceTypeException) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed to start foreground service", Toast.LENGTH_SHORT).show();
                    stopSelf();
                } else {
                    e.printStackTrace();
                    Toast.makeText(this, "An error occurred while starting the service", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clean up TTS and unregister receiver when service is destroyed
        tts.stop();
        tts.shutdown();
        unregisterReceiver(batteryReceiver);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public final void onInit(int status) {
        // On failure neither message is set, so fullMessage stays null and the full-charge branch
        // never speaks.
        if (status == TextToSpeech.SUCCESS) {

            // Set the language based on the selected language
            String selectedLanguage = appSettings.getLanguage();

            Locale locale;
            // Codes not listed, such as "de", fall back to English; "in" maps to Locale("id",
            // "ID").
            switch (selectedLanguage) {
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

            int result = tts.setLanguage(locale);

            // Only LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE keep the user's custom texts, with
            // localized resource strings as defaults; LANG_COUNTRY_VAR_AVAILABLE and all failure
            // codes take the English branch.
            if (result == TextToSpeech.LANG_AVAILABLE || result == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                fullMessage = appSettings.preferences.getString("textBatteryFull",
                        appSettings.context.getResources().getString(R.string.ttsBatteryIsFull));
                lowMessage = appSettings.preferences.getString("textBatteryLow",
                        appSettings.context.getResources().getString(R.string.ttsBatteryIsLow));

            } else {
                // Copies the configuration with English forced, so the built-in texts match an
                // English voice; custom texts are not used on this path.
                Configuration config = new Configuration(getResources().getConfiguration());
                config.setLocale(Locale.ENGLISH);
                Context context = createConfigurationContext(config);

                fullMessage = context.getResources().getString(R.string.ttsBatteryIsFull);
                lowMessage = context.getResources().getString(R.string.ttsBatteryIsLow);
            }

            // The messages are already English from the branch above; this only notifies the user
            // and switches the engine to English.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // Handle the case where the language is not available or not supported
                Toast.makeText(this, "Language not supported", Toast.LENGTH_SHORT).show();
                tts.setLanguage(Locale.ENGLISH); // Set to default language
            }
        }
    }
}
