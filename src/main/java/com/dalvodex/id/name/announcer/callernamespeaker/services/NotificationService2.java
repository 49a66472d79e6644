/*
 * Listens to posted notifications and, for a fixed set of SMS app packages and one further chat
 * package, builds a spoken announcement of the sender and, optionally, the message body, and may
 * flash the camera torch. onNotificationPosted reloads preferences, picks the phrase texts,
 * replaces the TextToSpeech engine and scans the ticker for an unknown sender. It then hands the
 * name to speakText, which fills speechText and schedules a TorchTask after a configured delay.
 * onInit runs once the new engine is ready: it sets the language from the stored preference and
 * reassigns the phrase texts, using English resources when that language is unavailable. The
 * ringer mode decides, through three preference-backed checks, whether speaking and flashing
 * happen.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.services;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;
import android.widget.Toast;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import util.Strings;

import java.util.Locale;
import java.util.Set;

import helper.ResourceHelper;

import storage.PreferenceStore;

import app.tts.TtsProgressListener;
import app.tts.TorchTask;

public class NotificationService2 extends NotificationListenerService implements TextToSpeech.OnInitListener {
    /**
     * Ticker text of the notification being handled; it is reset to null at the start of each
     * onNotificationPosted call.
     */
    public String ticker;
    /**
     * Scan buffers for the ticker: characters before the first colon go to the prefix, and the
     * colon and everything after it go to the suffix. Both are emptied after each scan.
     */
    public String tickerPrefix = "";
    public String tickerSuffix = "";
    /**
     * Set when a '+' or '0' appears before the colon, which makes the sender be announced as
     * Unknown. It is cleared after each scan, so it does not carry over to the next notification.
     */
    public Boolean hasPlusOrZero = false;
    /**
     * Current speech engine. Each announcement shuts the previous engine down and creates a new
     * one, whose onInit callback arrives later.
     */
    public TextToSpeech tts;
    /**
     * Phrase parts that speakText places around the name. Both onNotificationPosted and onInit
     * assign them, so whichever runs last wins. notificationPrefix keeps the part of the last text
     * before its first colon.
     */
    public String textBefore, textUnknown, textAfter, notificationPrefix = "";
    /**
     * Set to this in onCreate and used for system service lookups.
     */
    public NotificationService2 service;
    /**
     * Only ever set to true in this class; each flash path also re-checks the flash preferences.
     */
    public boolean flashEnabled = false;
    /**
     * Created in onCreate and created again at the start of every posted notification, so changed
     * settings are read.
     */
    public PreferenceStore prefs;
    public Handler flashHandler;
    public CameraManager cameraManager;
    public String cameraId = "";
    public boolean flashOn = false;
    /**
     * Bound to the looper of the thread that constructs the service; blinkFlashlight posts to it.
     */
    public final Handler mainHandler = new Handler();
    public int pendingCount = 0;
    /**
     * Full sentence built by speakText; it keeps its last value until the next announcement.
     */
    public String speechText = "";
    /**
     * True when the last onInit fell back to English; the second package path then reads its call
     * and message phrases from English resources too.
     */
    public boolean localeFallback = false;

    /**
     * Returns the torch preference for the current ringer mode: silent defaults to true, vibrate
     * to false and normal to true, while any other mode gives false. The context argument only
     * supplies the AudioManager.
     */
    public final boolean isFlashAllowed(NotificationService2 context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return prefs.preferences.getBoolean("flashAnnounceInSilent", true);

            case AudioManager.RINGER_MODE_VIBRATE:
                return prefs.preferences.getBoolean("flashAnnounceInViberate", false);

            case AudioManager.RINGER_MODE_NORMAL:
                return prefs.preferences.getBoolean("flashAnnounceInRinging", true);

        }
        return false;
    }

    /**
     * Same ringer-mode lookup for SMS announcements. Silent and vibrate read their own
     * preferences, both defaulting to true, while normal mode asks ResourceHelper about the
     * key_sms_checkbox setting.
     */
    public final boolean isSmsAnnounceAllowed(NotificationService2 context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return prefs.preferences.getBoolean("SmsAnnounceInSilent", true);

            case AudioManager.RINGER_MODE_VIBRATE:
                return prefs.preferences.getBoolean("SmsAnnounceInViberate", true);


            case AudioManager.RINGER_MODE_NORMAL:
                return ResourceHelper.INSTANCE.isEnabled(context.getString(R.string.key_sms_checkbox), context);
        }
        return false;
    }

    /**
     * Ringer-mode check for the second package: silent defaults to false and vibrate to true,
     * while normal mode uses the same key_sms_checkbox check as the SMS method.
     */
    public final boolean isWhatsappAnnounceAllowed(NotificationService2 context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return prefs.preferences.getBoolean("WhtspAnnounceInSilent", false);

            case AudioManager.RINGER_MODE_VIBRATE:
                return prefs.preferences.getBoolean("WhtspAnnounceInViberate", true);

            case AudioManager.RINGER_MODE_NORMAL:
                return ResourceHelper.INSTANCE.isEnabled(context.getString(R.string.key_sms_checkbox), context);
        }
        return false;
    }

    /**
     * Builds speechText from the name and the phrase fields, then schedules a TorchTask with
     * argument 1 after the configured delay; nothing is spoken directly here. A null name gets the
     * unknown wording, and an empty name skips everything, including the schedule.
     */
    public final void speakText(String contactName) {

        Log.d("message", "speakText: " + contactName);
        if (contactName != null && contactName.isEmpty()) {
            // Skip speaking anything if contactName is an empty string
            return;
        } else if (contactName != null) {
            // With the name-only option the name is used alone, e.g. "Sam".
            if (prefs.preferences.getBoolean("AnnounceNameOrNumberOnlySMS", false)) {
                speechText = contactName;
                Log.d("message", "isAnnounceNameOrNumberOnlySMS: " + speechText);
            } else {
                Log.d("message", "else isAnnounceNameOrNumberOnlySMS: " + speechText);
                // Example: textBefore "You have a new message from", name "Sam" and textAfter "
                // message is " give "You have a new message from, Sam  message is ".
                speechText = textBefore + ", " + contactName + " " + textAfter;
            }
        } else {
            if (prefs.preferences.getBoolean("AnnounceNameOrNumberOnlySMS", false)) {

                // The name-only option uses this fixed English phrase, not textUnknown.
                speechText = "Message from unknown";
                Log.d("message", "Message from unknown: " + speechText);
            } else {
                Log.d("message", "else Message from unknown: " + speechText);
                // Unlike the named case, no separator is added after textBefore here.
                speechText = textBefore + textUnknown + " " + textAfter;
            }
        }


        // The preference is stored in seconds: the default 1 becomes 1000 ms, and 3 would become
        // 3000 ms.
        int delay = prefs.preferences.getInt("InitialDelayTimeSMS", 1) * 1000;
        int initialDelay = (delay);

        // Each announcement counts its repeats from zero.
        pendingCount = 0;
        // Delay the speech based on the initialDelay value
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posts through a new handler on the main looper rather than through the mainHandler
        // field.
        mainHandler.postDelayed(new TorchTask(this, 1), initialDelay);
    }

    /**
     * Hardware and preference checks are left to the callers, which test the flash preferences and
     * isFlashAllowed before calling.
     */
    public final void blinkFlashlight() {
        // Schedule the flashlight to turn on, then off
        for (int i = 0; i < 2; i++) {
            // Posts at 0 ms and 500 ms. Each post flips flashOn as it runs, so the torch ends off.
            mainHandler.postDelayed(new TorchTask(this, 0), i * 500); // 500 milliseconds delay between turning on and off

        }
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        service = this;
        prefs = new PreferenceStore(this);
        Log.d("LocaleDebug", "Current Locale: " + getResources().getConfiguration().locale);
        // textBefore, textUnknown and textAfter are still null at this point; they are first set
        // when a notification arrives or when onInit runs.
        Log.d("LocaleDebug", "TBC: "+textBefore+", TUC: "+textUnknown+", TAC: "+textAfter);
        // cameraManager and flashHandler are created once and reused for every flash.
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        flashHandler = new Handler();
        try {
            // Only the first listed camera is used for the torch. cameraId stays "" if camera
            // access fails or the device has no camera.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onDestroy() {
        // tts is still null if no announcement has been started since creation.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Called after each new TextToSpeech engine finishes binding. A status other than SUCCESS
     * changes nothing, so the previous phrase texts stay in place.
     */
    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Maps the stored app language code to a speech locale: the code "in" becomes
            // Indonesian id-ID, and any unlisted code falls back to English.
            String lang = prefs.getLanguage();

            Locale locale;
            switch (lang) {
                case "fil":
                    locale = new Locale("fil", "PH");
                    break;
                case "en":
                    locale = Locale.ENGLISH;
                    break;
                case "fr":
                    locale = Locale.FRENCH;
                    break;
                case "ar":
                    locale = new Locale("ar");
                    break;
                case "es":
                    locale = new Locale("es", "ES");
                    break;
                case "in":
                    locale = new Locale("id", "ID");
                    break;
                case "pt":
                    locale = new Locale("pt", "BR");
                    break;
                case "hi":
                    locale = new Locale("hi", "IN");
                    break;
                case "bn":
                    locale = new Locale("bn", "BD");
                    break;
                case "ru":
                    locale = new Locale("ru", "RU");
                    break;
                case "ur":
                    locale = new Locale("ur", "PK");
                    break;
                default:
                    locale = Locale.ENGLISH; // Fallback
                    break;
            }

            int ttsResult = tts.setLanguage(locale);

            // Any result other than the two listed values, including LANG_COUNTRY_VAR_AVAILABLE,
            // takes the English path: the phrase texts come from resources resolved under an
            // English configuration, and localeFallback is set.
            if (ttsResult != TextToSpeech.LANG_AVAILABLE && ttsResult != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                Configuration config = new Configuration(getResources().getConfiguration());
                config.setLocale(Locale.ENGLISH);
                Context context = createConfigurationContext(config);

                textBefore  = context.getResources().getString(R.string.txt_msg_before);
                textUnknown = context.getResources().getString(R.string.txt_unknown);
                textAfter   = context.getResources().getString(R.string.txt_msg_after);
                localeFallback = true;
            }
            else {
                // Otherwise the user's own phrase texts are read, with the same keys and defaults
                // that onNotificationPosted uses.
                textBefore = prefs.preferences.getString("textBeforeSMS", "You have a new message from");
                textUnknown = prefs.preferences.getString("TextUnknownSMS", "Unknown Number");
                textAfter = prefs.preferences.getString("textAfterSMS", " message is ");
                localeFallback = false;
            }
            // Missing data or an unsupported language also shows a toast and switches the engine
            // to English; the phrase texts were already taken from English resources above.
            if (ttsResult == TextToSpeech.LANG_MISSING_DATA || ttsResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "Language not supported", Toast.LENGTH_SHORT).show();
                tts.setLanguage(Locale.ENGLISH);
            }
            Set<Voice> voices = tts.getVoices();
            if (voices != null) {
                for (Voice voice : voices) {
                    // Picks the first voice whose name contains "enus" and whose language matches
                    // the requested locale; with no match, the engine keeps its default voice.
                    if (voice.getName().contains("enus") && voice.getLocale().getLanguage().equals(locale.getLanguage())) {
                        tts.setVoice(voice);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Scan flag: it becomes true once the ticker's first colon is reached, so later characters go
     * to tickerSuffix.
     */
    public Boolean colonSeen = false;

    /**
     * Handles every posted notification. Two package checks select either the SMS path or the
     * second package path; other packages only get the preference reload.
     */
    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Log.d("Calll", "onNotificationPosted:" + sbn.getPackageName());
        prefs = new PreferenceStore(this);
        // Each notification is scanned with its own ticker, none when it has none.
        ticker = null;
        // smsText holds the text extra, or stays empty; the second package path compares and
        // splits it.
        String smsText = "";
        if (sbn.getNotification().extras.getString(Notification.EXTRA_TEXT)!=null) {
            smsText = sbn.getNotification().extras.getString(Notification.EXTRA_TEXT);
        }

        // The SMS path runs only for a package in this fixed list and only when SMS announcing is
        // enabled.
        if ((sbn.getPackageName().equals("com.android.mms")
                || sbn.getPackageName().equals("com.google.android.apps.messaging")
                || sbn.getPackageName().equals("com.jb.gosms")
                || sbn.getPackageName().equals("com.messaging.textrasms.manager")
                || sbn.getPackageName().equals("com.thinkyeah.message")
                || sbn.getPackageName().equals("com.banana.studio.sms")
                || sbn.getPackageName().equals("com.textra")
                || sbn.getPackageName().equals("com.promessage.message")
                || sbn.getPackageName().equals("com.link.messages.sms")
                || sbn.getPackageName().equals("com.contapps.android.messaging")
                || sbn.getPackageName().equals("com.p1.chompsms")
                || sbn.getPackageName().equals("com.samsung.android.messaging"))&& prefs.isSmsEnabled()) {

            // With readMessageContent on, textAfter is kept to link the name and the body;
            // otherwise it is emptied, so only the name is announced.
            if (prefs.preferences.getBoolean("readMessageContent", false)) {
                textBefore = prefs.preferences.getString("textBeforeSMS", "You have a new message from");
                textUnknown = prefs.preferences.getString("TextUnknownSMS", "Unknown Number");
                textAfter = prefs.preferences.getString("textAfterSMS", " message is ");
            } else {
                textBefore = prefs.preferences.getString("textBeforeSMS", "You have a new message from");
                textUnknown = prefs.preferences.getString("TextUnknownSMS", "Unknown Number");
                textAfter = "";
            }

            if (prefs.isFlashEnabled() && prefs.isFlashOnMessageEnabled()) {
                flashEnabled = true;
            }
            Bundle bundle = sbn.getNotification().extras;
            String contactName = bundle.getString(Notification.EXTRA_TITLE);
            CharSequence messageBody = bundle.getCharSequence(Notification.EXTRA_TEXT);
            String text = "";
            if(messageBody!=null){
                text = messageBody.toString();
            }
            // Engine setup finishes later in onInit, which reassigns textBefore, textUnknown and
            // textAfter. That can replace the values read just above.
            // The engine of an earlier announcement is released before the new one replaces it.
            if (tts != null) {
                tts.shutdown();
            }
            // Creating the engine starts its asynchronous setup, and onInit is later called on
            // this service as the listener.
            tts = new TextToSpeech(this, this);

            if (sbn.getNotification().tickerText != null) {
                ticker = sbn.getNotification().tickerText.toString();
            }
            // The ticker scan runs only when SMS announcing is allowed in the current ringer mode.
            if (isSmsAnnounceAllowed(this)) {
                Log.d("lolo", "onTicker: " + ticker);
                // Split the ticker at the colon; a '+' or '0' before it marks an unknown sender
                try {
                    // A null ticker makes length() throw, and the empty catch then leaves the
                    // flags false, so the title is kept. Example: "Sam: Hi" gives the prefix "Sam"
                    // and keeps the name, while "+1555: Hi" sets hasPlusOrZero.
                    for (int i = 0; i < ticker.length(); i++) {
                        String c = String.valueOf(ticker.charAt(i));
                        if (c.equalsIgnoreCase(":")) {
                            colonSeen = true;
                        }
                        if (colonSeen) {
                            tickerSuffix += c;
                        } else {
                            tickerPrefix += c;
                            if (c.equalsIgnoreCase("+") || c.equalsIgnoreCase("0")) {
                                hasPlusOrZero = true;
                            }
                        }
                    }
                } catch (Exception e) {

                }

                // An unknown sender also drops textAfter.
                if (hasPlusOrZero) {
                    contactName = "Unknown";
                    textAfter = "";
                }
                // The field flags and buffers are reset, so the next notification is scanned from
                // empty buffers.
                hasPlusOrZero = false;
                colonSeen = false;
                tickerPrefix = "";
                tickerSuffix = "";
            }

            // Listener argument 0 marks the SMS path; the call and message paths of the second
            // package use 1 and 2.
            tts.setOnUtteranceProgressListener(new TtsProgressListener(this, 0));

            if (prefs.preferences.getBoolean("readMessageContent", false)) {
                // The body follows the after-text, e.g. "Sam message is Hi".
                contactName = Strings.join(contactName, " " + textAfter + " ", text);
                // Emptied because speakText appends textAfter itself, and the join above has
                // already placed it between the name and the body.
                textAfter = "";
            }
            if (isSmsAnnounceAllowed(this)) {
                speakText(contactName);
                // Flashing needs flashEnabled, both flash preferences and the ringer-mode check.
                if (flashEnabled && prefs.isFlashEnabled() && prefs.isFlashOnMessageEnabled()) {
                    Log.d("gdgdgg", "onNotificationPosted:3 ");
                    AudioManager audioManager = (AudioManager) service.getSystemService(AUDIO_SERVICE);
                    if (isFlashAllowed(this)) {
                        try {
                            // Without a camera flash the method returns here; the SMS announcement
                            // has already been scheduled.
                            if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                                Log.e("FlashlightError", "Device does not have a flashlight.");
                                return;
                            }
                            // Turns the torch on at once; TorchTask with argument 2 runs 1000 ms
                            // later on flashHandler.
                            cameraManager.setTorchMode(cameraId, true);
                            flashHandler.postDelayed(new TorchTask(this, 2), 1000);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Second package path, gated by prefs.isWhatsappEnabled(). It decides from smsText whether
        // the notification is a call to announce, one to ignore, or a message.
        if (sbn.getPackageName().equals("com.whatsapp") && prefs.isWhatsappEnabled()) {
            if (prefs.isFlashEnabled() && prefs.isFlashOnMessageEnabled()) {
                flashEnabled = true;
            }
            // title and extraTitle read the same title extra; extraTitle may later be replaced by
            // Unknown or joined with the body.
            String title = sbn.getNotification().extras.getString(Notification.EXTRA_TITLE);
            Bundle bundle = sbn.getNotification().extras;
            String extraTitle = bundle.getString(Notification.EXTRA_TITLE);
            if (sbn.getNotification().tickerText != null) {
                ticker = sbn.getNotification().tickerText.toString();
            }
            // As for SMS, the ticker scan follows the announce setting for the current ringer mode.
            if (isWhatsappAnnounceAllowed(this)) {
                Log.d("lolo", "onTicker: " + ticker);
                // Split the ticker at the colon; a '+' or '0' before it marks an unknown sender
                try {
                    // Same colon scan as the SMS path; a null ticker again leaves the title
                    // unchanged.
                    for (int i = 0; i < ticker.length(); i++) {
                        String c = String.valueOf(ticker.charAt(i));
                        if (c.equalsIgnoreCase(":")) {
                            colonSeen = true;
                        }
                        if (colonSeen) {
                            tickerSuffix += c;
                        } else {
                            tickerPrefix += c;
                            if (c.equalsIgnoreCase("+") || c.equalsIgnoreCase("0")) {
                                hasPlusOrZero = true;
                            }
                        }
                    }
                } catch (Exception e) {

                }

                if (hasPlusOrZero) {
                    extraTitle = "Unknown";
                    textAfter = "";
                }
                hasPlusOrZero = false;
                colonSeen = false;
                tickerPrefix = "";
                tickerSuffix = "";
            }
            // notificationPrefix becomes the text before the first colon, e.g. "Ringing: Sam"
            // gives "Ringing". With a null title, the field keeps its earlier value.
            if (title != null) {
                String cleanSummery = smsText.split(":")[0].trim();
                notificationPrefix = cleanSummery;
            }
            // A call is announced when the text is exactly "Incoming voice call", or when it is
            // the video-call text while the prefix is neither of the two excluded values. All
            // comparisons ignore case.
            if (smsText.equalsIgnoreCase("Incoming voice call") || (smsText.equalsIgnoreCase("Whatsapp video call") && !notificationPrefix.equalsIgnoreCase("missed voice call") && !notificationPrefix.equalsIgnoreCase("Ringing"))) {
                // WhtspAnnounceCall defaults to true.
                if (prefs.preferences.getBoolean("WhtspAnnounceCall", true)) {
                    // localeFallback reflects the last onInit, so after a fallback the call phrase
                    // is read from English resources.
                    if (localeFallback) {
                        Configuration config = new Configuration(getResources().getConfiguration());
                        config.setLocale(Locale.ENGLISH);
                        Context context = createConfigurationContext(config);
                        textBefore = context.getResources().getString(R.string.toast_incoming_call);
                        textUnknown = "";
                        textAfter = "";
                    } else {
                        textBefore = getString(R.string.toast_incoming_call);
                        textUnknown = "";
                        textAfter = "";
                    }

                    if (tts != null) {
                        tts.shutdown();
                    }
                    tts = new TextToSpeech(this, this);
                    tts.setOnUtteranceProgressListener(new TtsProgressListener(this, 1));

                    if (isWhatsappAnnounceAllowed(this)) {
                        speakText(extraTitle);
                    }

                    // The call path blinks the torch through blinkFlashlight instead of using the
                    // single 1000 ms torch of the SMS path.
                    if (flashEnabled && prefs.isFlashEnabled() && prefs.isFlashOnMessageEnabled() && isFlashAllowed(this)) {
                        Log.d("gdgdgg", "onNotificationPosted:3 ");
                        AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
                        blinkFlashlight();
                    }
                }
            } else if (smsText.equalsIgnoreCase("missed voice call")) {
                // Missed-call and ringing notifications end processing without speaking or
                // flashing.
                return;
            } else if (notificationPrefix.equalsIgnoreCase("Ringing")) {
                return;
            } else {
                // Any other notification is treated as a message, announced with the new-message
                // phrase and the user's unknown-sender text.
                if (localeFallback) {
                    Configuration config = new Configuration(getResources().getConfiguration());
                    config.setLocale(Locale.ENGLISH);
                    Context context = createConfigurationContext(config);
                    textBefore = context.getString(R.string.toast_new_message);
                    textUnknown = prefs.preferences.getString("TextUnknownSMS", "Unknown Number");
                    textAfter = "";
                } else {
                    textBefore = getString(R.string.toast_new_message);
                    textUnknown = prefs.preferences.getString("TextUnknownSMS", "Unknown Number");
                    textAfter = "";
                }

                CharSequence messageBody = sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
                String text = "";
                if (messageBody != null) {
                    text = messageBody.toString();
                }
                if (tts != null) {
                    tts.shutdown();
                }
                tts = new TextToSpeech(this, this);
                tts.setOnUtteranceProgressListener(new TtsProgressListener(this, 2));
                // WhtspAnnounceNotif defaults to true and adds the body after the title.
                if (prefs.preferences.getBoolean("WhtspAnnounceNotif", true)) {
                    extraTitle = Strings.join(extraTitle, "  and the message is ", text);
                }

                if (isWhatsappAnnounceAllowed(this)) {
                    speakText(extraTitle);
                }

                if (flashEnabled && prefs.isFlashEnabled() && prefs.isFlashOnMessageEnabled() && isFlashAllowed(this)) {
                    Log.d("gdgdgg", "onNotificationPosted:3 ");
                    AudioManager audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
                    blinkFlashlight();
                }
            }
        }
    }
}
