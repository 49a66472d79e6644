/*
 * Lets the user set up spoken SMS announcements. Each switch and checkbox writes its own boolean
 * key through PreferenceStore's editor with commit, and the two text fields show the stored before
 * and after phrases as hints. onCreate finds the views, shows an adaptive banner for non-premium
 * users with a network connection, loads the saved states into the controls, and creates the
 * TextToSpeech engine last. The engine's onInit picks a Locale for the stored language through
 * forLanguageCode. onCreate, onResume and onCheckedChanged keep the switch thumb white when
 * announcing is on and dark grey when it is off, and onDestroy stops and shuts down the engine.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import H1.e_2;
import H1.f_2;
import H1.h_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.ui.handlers.ScreenAdListener;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import premium.PremiumChecker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import storage.PreferenceStore;

import app.ui.handlers.PremiumGateClickListener;
import app.ui.handlers.ViewClickListener;

public class SmsAnnouncerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener {
    /**
     * Every handler reads its preferences field and writes through its editor field directly. It
     * is created in onCreate before any control gets a state or a listener.
     */
    public PreferenceStore prefs;
    public SwitchCompat announceSwitch;
    public ImageView speakerIcon;
    public SharedPreferences speakPrefs;
    /**
     * Created at the end of onCreate and released in onDestroy; onInit uses it to set the
     * language.
     */
    public TextToSpeech tts;
    public CheckBox silentBox;
    public FrameLayout bannerContainer;
    public FrameLayout adContainer;
    public CheckBox viberateBox, readContentBox, announceNameBox;
    public EditText beforeTextField, afterTextField;
    public CardView settingsCard;
    public RelativeLayout backButtonLayout;
    public RelativeLayout adLayout;
    public RelativeLayout adPlaceholder;
    /**
     * Assigned only when the banner branch runs, so it stays null for premium or offline sessions.
     */
    public h_2 adView;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.announceSwitch) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("AnnounceOnSMS", true);
                editor.commit();
                // Thumb colour mirrors the stored state; onCreate and onResume apply the same
                // white or DarkGrey rule.
                announceSwitch.setThumbTintList(getResources().getColorStateList(R.color.white));
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("AnnounceOnSMS", false);
                editor.commit();
                announceSwitch.setThumbTintList(getResources().getColorStateList(R.color.DarkGrey));
            }

        } else if (buttonView.getId() == R.id.silentBox) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("SmsAnnounceInSilent", isChecked);
                editor.commit();
                // Reads back the key just committed as true; the box is already checked, so
                // setChecked changes nothing and no second callback fires.
                silentBox.setChecked(prefs.preferences.getBoolean("SmsAnnounceInSilent", true));
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("SmsAnnounceInSilent", false);
                editor.commit();
            }

        } else if (buttonView.getId() == R.id.readContentBox) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("readMessageContent", true);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("readMessageContent", false);
                editor.commit();
            }
        } else if (buttonView.getId() == R.id.viberateBox) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("SmsAnnounceInViberate", true);
                editor.commit();
            } else {

                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("SmsAnnounceInViberate", false);
                editor.commit();
            }
        } else if (buttonView.getId() == R.id.announceNameBox) {

            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("SmsAnnounceName", true);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("SmsAnnounceName", false);
                editor.commit();
            }

        }
    }

    /**
     * Has the public void (View) signature that a layout onClick attribute needs; it only finishes
     * the activity.
     */
    public void goback(View view) {
        this.finish();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_announcer);

        announceSwitch = findViewById(R.id.announceSwitch);
        speakerIcon = findViewById(R.id.speacker_icon);
        silentBox = findViewById(R.id.silentBox);
        CardView silentCard = findViewById(R.id.silentCard);
        CardView vibrateCard = findViewById(R.id.vibrateCard);
        CardView readMsgCard = findViewById(R.id.readMsgCard);
        CardView customizeTextCard = findViewById(R.id.customizeTextCard);
        adLayout = findViewById(R.id.adLayout);
        adContainer = findViewById(R.id.adContainer);
        adPlaceholder = findViewById(R.id.adPlaceholder);
        viberateBox = findViewById(R.id.viberateBox);
        readContentBox = findViewById(R.id.readContentBox);
        announceNameBox = findViewById(R.id.announceNameBox);
        beforeTextField = findViewById(R.id.beforeText);
        afterTextField = findViewById(R.id.afterText);
        settingsCard = findViewById(R.id.settingsCard);
        bannerContainer = findViewById(R.id.bannerContainer);
        backButtonLayout = findViewById(R.id.backButtonLayout);
        ImageView backIcon = findViewById(R.id.backIcon);

        // Built after every view is found and before any control is given a state or a listener,
        // because both steps read or write through it.
        prefs = new PreferenceStore(this);
        speakPrefs = getSharedPreferences("SpeakCallerName", MODE_PRIVATE);

        PremiumChecker premiumChecker = new PremiumChecker(this, 9);

        //Banner Ad
        if ((!premiumChecker.isPremium() && AppState.isNetworkConnected(this))) {
            adView = new h_2(SmsAnnouncerActivity.this);
            // This local prefs hides the PreferenceStore field inside this block only.
            SharedPreferences prefs = getSharedPreferences("caller_nameannouncer_app", MODE_PRIVATE);

            // The banner unit id comes from the caller_nameannouncer_app preferences, and the
            // built-in default is used when none is stored.
            String bId = prefs.getString("caller_name_banner", "ca-app-pub-3940256099942544/6300978111aa");
            adView.setAdUnitId(bId);
            // Clearing the container first leaves exactly one banner in it, even if views were
            // already there.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            e_2 adBuilder = new e_2(2);
            f_2 adRequest = new f_2(adBuilder);

            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // Converts the screen width from pixels to dp for the adaptive size. For example, 1080
            // px at density 2.75 gives 392.7, which the cast truncates to 392.
            int adWidth = (int) (adWidthPixels / density);
            H1.g_2 adSize = H1.g_2.a(this, adWidth);
            adView.setAdSize(adSize);
            adView.a(adRequest);
            adView.setAdListener(new ScreenAdListener(this, 7));

        } else {
            // Premium users, and cases where AppState.isNetworkConnected is false, get no banner, and the placeholder is
            // collapsed so it takes no space.
            adPlaceholder.setVisibility(View.GONE);
        }

        // The switch is restored before its listener is attached below, so restoring it writes
        // nothing back.
        announceSwitch.setChecked(prefs.isSmsEnabled());

        if (prefs.isSmsEnabled()) {
            announceSwitch.setThumbTintList(getResources().getColorStateList(R.color.white));

        } else {
            announceSwitch.setThumbTintList(getResources().getColorStateList(R.color.DarkGrey));
        }


        // silentBox and viberateBox both default to true, and both are restored before their
        // listeners exist.
        silentBox.setChecked(prefs.preferences.getBoolean("SmsAnnounceInSilent", true));

        viberateBox.setChecked(prefs.preferences.getBoolean("SmsAnnounceInViberate", true));

        silentBox.setOnCheckedChangeListener(this);
        viberateBox.setOnCheckedChangeListener(this);
        readContentBox.setOnCheckedChangeListener(this);
        announceNameBox.setOnCheckedChangeListener(this);
        announceSwitch.setOnCheckedChangeListener(this);
        // readContentBox is restored after its listener is attached. If the stored value (default
        // false) differs from the box's current state, onCheckedChanged fires and commits that
        // same value back.
        readContentBox.setChecked(prefs.preferences.getBoolean("readMessageContent", false));

        // The stored phrases are set as hints, not as text, so the fields start empty and show the
        // phrase or its default only as a hint; the after-text default keeps its leading and
        // trailing spaces.
        beforeTextField.setHint(prefs.preferences.getString("textBeforeSMS", "You have a new message from"));

        // Like readContentBox, this box is restored after its listener exists (default true), so a
        // change here also commits the value back.
        announceNameBox.setChecked(prefs.preferences.getBoolean("SmsAnnounceName", true));

        afterTextField.setHint(prefs.preferences.getString("textAfterSMS", " message is ").toString());

        // The engine is created last; its language is chosen later in onInit, not here.
        tts = new TextToSpeech(this, this);

        // Non-premium users see a lock image on the speaker icon. In both cases the click goes to
        // PremiumGateClickListener, which gets this same checker.
        if (!premiumChecker.isPremium()) {

            speakerIcon.setImageResource(R.drawable.lockwhite);
        } else {
            speakerIcon.setImageResource(R.drawable.speaker);

        }
        speakerIcon.setOnClickListener(new PremiumGateClickListener(this, premiumChecker, 4));

        // backArrow and backIcon are found by the same id, so they are the same view. The later
        // setOnClickListener on backIcon replaces the listener set here, because a view keeps only
        // one click listener.
        ImageView backArrow = findViewById(R.id.backIcon);
        backArrow.setOnClickListener(new ViewClickListener(this, 0));
        backButtonLayout.setOnClickListener(new ViewClickListener(this, 1));
        backIcon.setOnClickListener(new ViewClickListener(this, 2));
        settingsCard.setOnClickListener(new ViewClickListener(this, 3));

    }

    @Override
    public final void onDestroy() {
        // stop halts any speech in progress, and shutdown then releases the engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();

    }

    @Override
    public final void onInit(int status) {

        // Any status other than SUCCESS leaves the engine on its default language and shows no
        // message.
        if (status == TextToSpeech.SUCCESS) {

            String languageCode = prefs.getLanguage();
            Locale locale = forLanguageCode(languageCode);
            int result = tts.setLanguage(locale);

            // Only these two results are negative. Either one shows a toast and switches to
            // English; any other result keeps the chosen locale.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "Language not supported", Toast.LENGTH_SHORT).show();
                tts.setLanguage(Locale.ENGLISH); // fallback
            }
        }
    }

    /**
     * Maps a stored language code to a Locale, and most entries add a country. "ar" has no
     * country, and "in" becomes Locale("id", "ID"). Any unlisted code, such as "de", falls back to
     * English. A switch on a String dereferences it, so langCode must not be null.
     */
    public static Locale forLanguageCode(String langCode) {
        switch (langCode) {
            case "en":
                return Locale.ENGLISH;
            case "fr":
                return Locale.FRENCH;
            case "pt":
                return new Locale("pt", "BR");
            case "ru":
                return new Locale("ru", "RU");
            case "es":
                return new Locale("es", "ES");
            case "bn":
                return new Locale("bn", "BD");
            case "ur":
                return new Locale("ur", "PK");
            case "hi":
                return new Locale("hi", "IN");
            case "fil":
                return new Locale("fil", "PH");
            case "ar":
                return new Locale("ar");
            case "in":
                return new Locale("id", "ID");
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Re-applies the thumb colour from the stored flag each time the screen returns to the
     * foreground, so it matches the saved state even if the flag changed while the screen was
     * away.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (prefs.isSmsEnabled()) {
            announceSwitch.setThumbTintList(getResources().getColorStateList(R.color.white));

        } else {
            announceSwitch.setThumbTintList(getResources().getColorStateList(R.color.DarkGrey));
        }
    }
}
