/*
 * Settings screen for battery announcements. onCreate loads the saved state of four checkboxes and
 * the s_switch from the PreferenceStore. The activity is the one change listener for all five
 * toggles, and onCheckedChanged writes each change back through the store's shared editor. The
 * s_switch also starts or stops BatteryMonitorService. Non-premium users with a network connection
 * get a banner sized to the screen width, and premium users get the banner area hidden. onResume
 * restarts the service when the store reports the monitor enabled, then re-syncs the switch and
 * its thumb tint.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import H1.e_2;
import H1.f_2;
import H1.h_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.services.BatteryMonitorService;
import app.ui.handlers.ScreenAdListener;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import app.ui.handlers.PremiumGateClickListener;

import androidx.appcompat.app.AppCompatActivity;

import listeners.BackClickListener;

import androidx.core.content.ContextCompat;

import premium.PremiumChecker;

import storage.PreferenceStore;

/**
 * The activity implements OnCheckedChangeListener itself, so one method handles every toggle on
 * the screen and tells them apart by view id.
 */
public class BatteryAnnouncerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    public SwitchCompat serviceSwitch;
    /**
     * This is created in onCreate. onCheckedChanged and onResume both dereference it, so no toggle
     * may fire before onCreate has assigned it.
     */
    public PreferenceStore preferenceStore;
    public CheckBox vibrateCheckBox;
    public CheckBox silenceCheckBox;
    public ImageView premiumStatusImage;
    public RelativeLayout bannerLayout;
    public RelativeLayout bottomCardSettings;
    public FrameLayout bannerContainer;
    /**
     * This is assigned only when the banner branch in onCreate runs. For premium or offline users
     * it stays null.
     */
    public h_2 adView;

    public CheckBox fullCheckBox;

    public CheckBox lowCheckBox;


    /**
     * This takes a View argument, which is the signature an android:onClick layout attribute
     * needs. It only closes the screen.
     */
    public void goback(View view) {
        finish();
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each branch stores the new state under its own key and commits at once. commit() writes
        // synchronously, so the value is saved before the method returns.
        if (compoundButton.getId() == R.id.vibrate_checkbox) {
            if (isChecked) {
                SharedPreferences.Editor editor = this.preferenceStore.editor;
                editor.putBoolean("vibrate", true);
                editor.commit();
                return;
            }
            SharedPreferences.Editor editor = this.preferenceStore.editor;
            editor.putBoolean("vibrate", false);
            editor.commit();
        } else if (compoundButton.getId() == R.id.silence_checkbox) {
            if (isChecked) {
                SharedPreferences.Editor editor = this.preferenceStore.editor;
                editor.putBoolean("batteryAnnounceInSilent", true);
                editor.commit();
                return;
            }
            SharedPreferences.Editor editor = this.preferenceStore.editor;
            editor.putBoolean("batteryAnnounceInSilent", false);
            editor.commit();
        } else if (compoundButton.getId() == R.id.fullM) {
            if (isChecked) {
                SharedPreferences.Editor editor = this.preferenceStore.editor;
                editor.putBoolean("Full", true);
                editor.commit();
                return;
            }
            SharedPreferences.Editor editor = this.preferenceStore.editor;
            editor.putBoolean("Full", false);
            editor.commit();
        } else if (compoundButton.getId() == R.id.Low) {
            if (isChecked) {
                SharedPreferences.Editor editor = this.preferenceStore.editor;
                editor.putBoolean("Low", true);
                editor.commit();
                return;
            }
            SharedPreferences.Editor editor = this.preferenceStore.editor;
            editor.putBoolean("Low", false);
            editor.commit();
        } else if (compoundButton.getId() == R.id.s_switch) {
            if (isChecked) {
                SharedPreferences.Editor editor = this.preferenceStore.editor;
                editor.putBoolean("s_enabled", true);
                editor.commit();
                this.serviceSwitch.setThumbTintList(getResources().getColorStateList(R.color.switchandcheck));
                Intent intent = new Intent(this, BatteryMonitorService.class);
                // On API 26 and later the start goes through startForegroundService. Older versions call
                // startService directly. onResume uses the same split, so keep the two in step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(this, intent);
                    return;
                } else {
                    startService(intent);
                    return;
                }
            }
            // When unchecked, it clears the flag, greys the thumb and asks the service to stop.
            // stopService on a service that is not running simply returns false.
            SharedPreferences.Editor editor = this.preferenceStore.editor;
            editor.putBoolean("s_enabled", false);
            editor.commit();
            this.serviceSwitch.setThumbTintList(getResources().getColorStateList(R.color.grey));
            stopService(new Intent(this, BatteryMonitorService.class));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_battery_announcer);
        this.preferenceStore = new PreferenceStore(this);
        CardView cardView = (CardView) findViewById(R.id.test_announcement_battery_card);
        this.vibrateCheckBox = (CheckBox) findViewById(R.id.vibrate_checkbox);
        this.silenceCheckBox = (CheckBox) findViewById(R.id.silence_checkbox);
        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.s_switch);
        this.serviceSwitch = switchCompat;
        this.lowCheckBox = (CheckBox) findViewById(R.id.Low);
        this.fullCheckBox = (CheckBox) findViewById(R.id.fullM);
        this.bannerLayout = (RelativeLayout) findViewById(R.id.BannerLyt_BatteryAnnouncer);
        this.bottomCardSettings = (RelativeLayout) findViewById(R.id.bottom_card_settings);
        this.bannerContainer = (FrameLayout) findViewById(R.id.frameContainer_banner);
        // Listeners are attached before the saved state is applied below. Any setChecked that
        // changes a box's state therefore also runs onCheckedChanged and rewrites the same key,
        // and for the switch that also starts BatteryMonitorService.
        this.vibrateCheckBox.setOnCheckedChangeListener(this);
        this.silenceCheckBox.setOnCheckedChangeListener(this);
        this.serviceSwitch.setOnCheckedChangeListener(this);
        this.premiumStatusImage = (ImageView) findViewById(R.id.status_battery_announcer);
        this.lowCheckBox.setOnCheckedChangeListener(this);
        this.fullCheckBox.setOnCheckedChangeListener(this);
        this.silenceCheckBox.setChecked(this.preferenceStore.preferences.getBoolean("batteryAnnounceInSilent", false));
        ImageView imageView = (ImageView) findViewById(R.id.back_Battery);

        // The banner decision and the badge image below both use this one checker.
        PremiumChecker premiumChecker = new PremiumChecker(this, 9);
        // Adaptive banner ad, shown only to non-premium users
        if (!premiumChecker.isPremium() && AppState.isNetworkConnected(this)) {
            this.adView = new h_2(this);
            SharedPreferences sharedPreferences = getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE);
            // The banner unit id is read from the caller_nameannouncer_app preferences, and the
            // built-in default is used when the key is absent.
            String adUnitId = sharedPreferences.getString("caller_name_banner", "ca-app-pub-0000000000000000/0000000000");
            this.adView.setAdUnitId(adUnitId.toString());
            // The container is emptied so that the new view is its only child.
            this.bannerContainer.removeAllViews();
            this.bannerContainer.addView(this.adView);
            f_2 adRequest = new f_2(new e_2(2));
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // Width in dp is pixels divided by density. For example, 1080 px at density 2.625
            // gives 411.43, which the int cast truncates to 411.
            H1.g_2 adSize = H1.g_2.a(this, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
            this.adView.setAdSize(adSize);
            this.adView.a(adRequest);
            this.adView.setAdListener(new ScreenAdListener(this, 1));
        } else {
            // The banner takes no space for premium users.
            this.bannerLayout.setVisibility(View.GONE);
        }
        if (!premiumChecker.isPremium()) {
            // Non-premium users see premium_logo and premium users see premium_sign. In both cases
            // the same checker is passed to the click handler.
            this.premiumStatusImage.setImageResource(R.drawable.premium_logo);
        } else {
            this.premiumStatusImage.setImageResource(R.drawable.premium_sign);
        }
        this.premiumStatusImage.setOnClickListener(new PremiumGateClickListener(this, premiumChecker, 0));
        imageView.setOnClickListener(new BackClickListener(6, this));
        if (this.preferenceStore.preferences.getBoolean("silent", false)) {
            this.silenceCheckBox.setChecked(true);
        }
        if (this.preferenceStore.preferences.getBoolean("vibrate", false)) {
            this.vibrateCheckBox.setChecked(true);
        }
        // Full and Low default to true, so on a first run both boxes start checked. vibrate and
        // silent default to false.
        if (this.preferenceStore.preferences.getBoolean("Full", true)) {
            this.fullCheckBox.setChecked(true);
        }
        if (this.preferenceStore.preferences.getBoolean("Low", true)) {
            this.lowCheckBox.setChecked(true);
        }
        // The thumb is tinted here in both cases because the listener recolours it only when the
        // checked state actually changes.
        if (this.preferenceStore.isBatteryMonitorEnabled()) {
            this.serviceSwitch.setChecked(true);
            this.serviceSwitch.setThumbTintList(getResources().getColorStateList(R.color.switchandcheck));
        } else {
            this.serviceSwitch.setThumbTintList(getResources().getColorStateList(R.color.grey));
        }
    }

    /**
     * This runs after onCreate and again on each return to the screen. When the monitor is
     * enabled, the service start is requested every time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.preferenceStore.isBatteryMonitorEnabled()) {
            Intent intent = new Intent(this, BatteryMonitorService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, intent);
            } else {
                startService(intent);
            }
        }

        // setChecked fires onCheckedChanged only if the stored value differs from the current
        // state. A change to false clears s_enabled and stops the service, and a change to true
        // saves it and starts the service.
        this.serviceSwitch.setChecked(this.preferenceStore.isBatteryMonitorEnabled());
        if (this.preferenceStore.isBatteryMonitorEnabled()) {
            this.serviceSwitch.setChecked(true);
            this.serviceSwitch.setThumbTintList(getResources().getColorStateList(R.color.switchandcheck));
            return;
        }
        // The disabled case falls through to a grey thumb.
        this.serviceSwitch.setThumbTintList(getResources().getColorStateList(R.color.grey));
    }
}
