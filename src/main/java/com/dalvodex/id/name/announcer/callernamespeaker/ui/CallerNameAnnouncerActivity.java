/*
 * Settings screen for caller-name announcements, which reads two preference sources. The
 * PreferenceStore holds the name and unknown-call checkboxes, the edit-text hints and the
 * language. A separate SpeakCallerName file holds the master switch, the silent, vibration and
 * call-received options, and the repeat count. onCheckedChanged writes each toggle back to the
 * same source onCreate read it from. A TextToSpeech engine is created in onCreate, given the
 * stored language in onInit via getLocaleForLanguage, and released in onDestroy. onResume re-syncs
 * the master switch from SpeakCallerName.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import H1.e_2;
import H1.f_2;
import H1.h_2;

import android.content.Context;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import app.ui.handlers.ScreenAdListener;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import app.ui.handlers.AnnouncerClickListener;
import app.ui.handlers.PremiumGateClickListener;
import app.ui.handlers.RepeatSpeedSeekListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import premium.PremiumChecker;

import storage.PreferenceStore;

/**
 * The activity is its own checked-change, click and speech-init listener. onClick is empty, and
 * clicks on the back image, language menu, choose text and test card go to AnnouncerClickListener
 * instances.
 */
public class CallerNameAnnouncerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, TextToSpeech.OnInitListener {
    public static final int initialValue = 0;
    public PreferenceStore preferenceStore;
    public SharedPreferences preferences;
    public TextToSpeech textToSpeech;
    public ImageView premiumStatusImage;
    public h_2 adView;
    /**
     * This holds the editor from the latest SpeakCallerName write in onCheckedChanged. Each branch
     * creates a fresh one from preferences rather than reusing it.
     */
    public SharedPreferences.Editor editor;
    public RelativeLayout bannerLayout;
    public RelativeLayout bottomCardSettings;
    public RelativeLayout languageMenu;
    public FrameLayout bannerContainer;
    public SeekBar repeatSeekBar;
    public CheckBox silentCheckBox;
    public CheckBox vibrationCheckBox;
    public CheckBox unknownCheckBox;
    public CheckBox callReceivedCheckBox;
    public CheckBox aGroup;
    public EditText unknownEditText;
    public EditText callerNameEditText;
    public CardView testAnnouncementCard;
    public FrameLayout callScreenContainer;

    public SwitchCompat callSwitch;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_caller_name_announcer);
        this.callSwitch = (SwitchCompat) findViewById(R.id.switchView);
        TextView textView = (TextView) findViewById(R.id.choose);
        this.callReceivedCheckBox = (CheckBox) findViewById(R.id.shownamewhencallrecieve_checkbox);
        this.vibrationCheckBox = (CheckBox) findViewById(R.id.Vibration_checkbox);
        this.silentCheckBox = (CheckBox) findViewById(R.id.silent_checkbox);
        this.unknownCheckBox = (CheckBox) findViewById(R.id.Unknown_checkbox);
        this.aGroup = (CheckBox) findViewById(R.id.caller_name_checkbox);
        this.bannerLayout = (RelativeLayout) findViewById(R.id.BannerLyt_caller_announcer);
        this.bottomCardSettings = (RelativeLayout) findViewById(R.id.bottom_card_settings_caller);
        this.bannerContainer = (FrameLayout) findViewById(R.id.frameContainer_banner);
        this.callerNameEditText = (EditText) findViewById(R.id.caller_name_edit_text);
        this.unknownEditText = (EditText) findViewById(R.id.Unknown_edit_text);
        this.testAnnouncementCard = (CardView) findViewById(R.id.test_announcement_card);
        this.callScreenContainer = (FrameLayout) findViewById(R.id.call_screen_container);
        this.languageMenu = (RelativeLayout) findViewById(R.id.language_menu);
        this.premiumStatusImage = (ImageView) findViewById(R.id.status_caller_name_announcer);
        this.repeatSeekBar = (SeekBar) findViewById(R.id.repeat_seek_bar);
        // This store must exist before the hints, checkboxes and onInit read from it.
        this.preferenceStore = new PreferenceStore(this);
        // The banner decision and the badge image both use this one checker.
        PremiumChecker premiumChecker = new PremiumChecker(this, 9);
        final TextView speedText = (TextView) findViewById(R.id.speed_control);

        // Adaptive banner ad, shown only to non-premium users
        if (!premiumChecker.isPremium() && AppState.isNetworkConnected(this)) {
            this.adView = new h_2(this);
            SharedPreferences sharedPreferences = getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE);
            // The banner unit id comes from the caller_nameannouncer_app preferences, with a
            // built-in default when the key is missing.
            String adUnitId = sharedPreferences.getString("caller_name_banner", "ca-app-pub-0000000000000000/0000000000");
            this.adView.setAdUnitId(adUnitId.toString());
            this.bannerContainer.removeAllViews();
            this.bannerContainer.addView(this.adView);
            f_2 adRequest = new f_2(new e_2(2));
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Width in dp is pixels divided by density. For example, 720 px at density 2.0 gives
            // 360.
            H1.g_2 adSize = H1.g_2.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
            this.adView.setAdSize(adSize);
            this.adView.a(adRequest);
            this.adView.setAdListener(new ScreenAdListener(this, 2));
        } else {
            this.bannerLayout.setVisibility(View.GONE);
        }

        // This file is separate from the one PreferenceStore wraps.
        this.preferences = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        // The repeat count defaults to 2 and is shown as both seek bar progress and text.
        // RepeatSpeedSeekListener gets the same TextView so the two stay matched.
        int repeatCount = this.preferences.getInt("RepeatSpeakingOption", 2);
        this.repeatSeekBar.setProgress(repeatCount);
        speedText.setText(String.valueOf(repeatCount));
        ImageView imageView = (ImageView) findViewById(R.id.backNamne);
        if (!premiumChecker.isPremium()) {
            this.premiumStatusImage.setImageResource(R.drawable.premium_logo);
        } else {
            this.premiumStatusImage.setImageResource(R.drawable.premium_sign);
        }
        this.premiumStatusImage.setOnClickListener(new PremiumGateClickListener(this, premiumChecker, 1));
        imageView.setOnClickListener(new AnnouncerClickListener(this, 0));
        this.repeatSeekBar.setOnSeekBarChangeListener(new RepeatSpeedSeekListener(this, speedText));
        // The stored suffix and prefix are set as hints, not as text, so the fields show the
        // current values while still empty.
        this.callerNameEditText.setHint(this.preferenceStore.getSuffix());
        this.unknownEditText.setHint(this.preferenceStore.getPrefix());
        // AnnounceUnknownCall defaults to false and AnnounceNameCall to true. Both are read from
        // the PreferenceStore, not from SpeakCallerName.
        this.unknownCheckBox.setChecked(this.preferenceStore.preferences.getBoolean("AnnounceUnknownCall", false));
        this.aGroup.setChecked(this.preferenceStore.preferences.getBoolean("AnnounceNameCall", true));
        // Passing the activity as init listener routes the engine's status to onInit, which
        // applies the stored language.
        this.textToSpeech = new TextToSpeech(this, this);
        this.languageMenu.setOnClickListener(new AnnouncerClickListener(this, 1));
        // call, AnnouncewhileSilentMode, AnnouncewhileVibrationMode and announceWhenCallReceived
        // all default to true when absent.
        if (this.preferences.getBoolean("call", true)) {
            this.callSwitch.setChecked(true);
            this.callSwitch.setThumbTintList(getResources().getColorStateList(R.color.switchandcheck));
        } else {
            this.callSwitch.setChecked(false);
            this.callSwitch.setThumbTintList(getResources().getColorStateList(R.color.grey));
        }
        textView.setOnClickListener(new AnnouncerClickListener(this, 2));
        if (this.preferences.getBoolean("AnnouncewhileSilentMode", true)) {
            this.silentCheckBox.setChecked(true);
        } else {
            this.silentCheckBox.setChecked(false);
        }
        if (this.preferences.getBoolean("AnnouncewhileVibrationMode", true)) {
            this.vibrationCheckBox.setChecked(true);
        } else {
            this.vibrationCheckBox.setChecked(false);

        }
        if (this.preferences.getBoolean("announceWhenCallReceived", true)) {
            this.callReceivedCheckBox.setChecked(true);
        } else {
            this.callReceivedCheckBox.setChecked(false);
        }
        // Listeners are attached only after every saved value has been applied. As a result, the
        // setChecked calls above do not trigger writes back to preferences.
        this.aGroup.setOnCheckedChangeListener(this);
        this.vibrationCheckBox.setOnCheckedChangeListener(this);
        this.silentCheckBox.setOnCheckedChangeListener(this);
        this.unknownCheckBox.setOnCheckedChangeListener(this);
        this.callReceivedCheckBox.setOnCheckedChangeListener(this);
        this.callSwitch.setOnCheckedChangeListener(this);
        this.testAnnouncementCard.setOnClickListener(new AnnouncerClickListener(this, 3));
    }

    // Maps a stored language code to the locale used for speech; unknown codes fall back to English.
    public static Locale getLocaleForLanguage(String str) {
        switch (str) {
            case "ar":
                return new Locale("ar");
            case "bn":
                return new Locale("bn", "BD");
            case "en":
                return Locale.ENGLISH;
            case "es":
                return new Locale("es", "ES");
            case "fr":
                return Locale.FRENCH;
            case "hi":
                return new Locale("hi", "IN");
            case "in":
                return new Locale("id", "ID");
            case "pt":
                return new Locale("pt", "BR");
            case "ru":
                return new Locale("ru", "RU");
            case "ur":
                return new Locale("ur", "PK");
            case "fil":
                return new Locale("fil", "PH");
            default:
                return Locale.ENGLISH;
        }
    }

    public void goback(View view) {
        finish();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The switch and the silent, vibration and call-received boxes write to SpeakCallerName.
        // The unknown and caller-name boxes write through the PreferenceStore editor, which
        // matches where onCreate read them.
        if (compoundButton.getId() == R.id.switchView) {
            if (isChecked) {
                SharedPreferences.Editor edit = this.preferences.edit();
                this.editor = edit;
                edit.putBoolean("call", true);
                // count is reset to 1 in the same commit only when the switch is turned on.
                // Turning it off leaves count unchanged.
                this.editor.putInt("count", 1);
                this.editor.commit();
                this.callSwitch.setThumbTintList(getResources().getColorStateList(R.color.switchandcheck));
            } else if (!isChecked) {
                SharedPreferences.Editor edit2 = this.preferences.edit();
                this.editor = edit2;
                edit2.putBoolean("call", false);
                this.editor.commit();
                this.callSwitch.setThumbTintList(getResources().getColorStateList(R.color.grey));
            }
        } else if (compoundButton.getId() == R.id.silent_checkbox) {
            if (isChecked) {
                SharedPreferences.Editor edit3 = this.preferences.edit();
                this.editor = edit3;
                edit3.putBoolean("AnnouncewhileSilentMode", true);
                this.editor.commit();
            } else if (!isChecked) {
                SharedPreferences.Editor edit4 = this.preferences.edit();
                this.editor = edit4;
                edit4.putBoolean("AnnouncewhileSilentMode", false);
                this.editor.commit();
            }
        } else if (compoundButton.getId() == R.id.Vibration_checkbox) {
            if (isChecked) {
                SharedPreferences.Editor edit5 = this.preferences.edit();
                this.editor = edit5;
                edit5.putBoolean("AnnouncewhileVibrationMode", true);
                this.editor.commit();
            } else if (!isChecked) {
                SharedPreferences.Editor edit6 = this.preferences.edit();
                this.editor = edit6;
                edit6.putBoolean("AnnouncewhileVibrationMode", false);
                this.editor.commit();
            }
        } else if (compoundButton.getId() == R.id.shownamewhencallrecieve_checkbox) {
            if (isChecked) {
                SharedPreferences.Editor edit7 = this.preferences.edit();
                this.editor = edit7;
                edit7.putBoolean("announceWhenCallReceived", true);
                this.editor.commit();
            } else if (!isChecked) {
                SharedPreferences.Editor edit8 = this.preferences.edit();
                this.editor = edit8;
                edit8.putBoolean("announceWhenCallReceived", false);
                this.editor.commit();
            }
        } else if (compoundButton.getId() == R.id.Unknown_checkbox) {
            if (isChecked) {
                // This uses the store's shared editor instead of preferences.edit(), so the key
                // lands in the store's own file.
                SharedPreferences.Editor storeEditor = preferenceStore.editor;
                storeEditor.putBoolean("AnnounceUnknownCall", true);
                storeEditor.commit();
            } else if (!isChecked) {
                SharedPreferences.Editor storeEditor = preferenceStore.editor;
                storeEditor.putBoolean("AnnounceUnknownCall", false);
                storeEditor.commit();
            }

        } else if (compoundButton.getId() == R.id.caller_name_checkbox) {
            if (isChecked) {
                SharedPreferences.Editor storeEditor = preferenceStore.editor;
                storeEditor.putBoolean("AnnounceNameCall", true);
                storeEditor.commit();

            } else if (!isChecked) {
                SharedPreferences.Editor storeEditor = preferenceStore.editor;
                storeEditor.putBoolean("AnnounceNameCall", false);
                storeEditor.commit();
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onDestroy() {
        // stop() ends any speech in progress and shutdown() releases the engine. The null check
        // covers an activity destroyed before the engine was created.
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final void onInit(int status) {
        // Nothing is configured if the engine failed to initialise.
        if (status == TextToSpeech.SUCCESS) {
            // The stored language code becomes a Locale. Unlisted codes already resolve to English
            // before setLanguage is called.
            Locale locale = getLocaleForLanguage(this.preferenceStore.getLanguage());
            int language = this.textToSpeech.setLanguage(locale);
            // In either case the user is told, and speech falls back to English.
            if (language == TextToSpeech.LANG_MISSING_DATA || language == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "Language not supported", Toast.LENGTH_SHORT).show();
                this.textToSpeech.setLanguage(Locale.ENGLISH);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The default is true, the same as onCreate. If the stored value differs from the switch,
        // setChecked fires onCheckedChanged, which rewrites call and resets count to 1 when
        // turning on.
        if (this.preferences.getBoolean("call", true)) {
            this.callSwitch.setChecked(true);
            this.callSwitch.setThumbTintList(getResources().getColorStateList(R.color.switchandcheck));
            return;
        }
        this.callSwitch.setChecked(false);
        // The off case falls through to an unchecked switch with a grey thumb.
        this.callSwitch.setThumbTintList(getResources().getColorStateList(R.color.grey));
    }
}
