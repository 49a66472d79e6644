/*
 * Sets up WhatsApp announcements the same way as the SMS screen: a master switch and four
 * checkboxes each commit one boolean key through PreferenceStore's editor. onCreate restores the
 * control states, attaches this activity as their listener, shows the adaptive banner only to
 * non-premium users with a network, and gives the speaker icon a lock or a speaker image depending
 * on premium status. The switch thumb colour follows the stored flag in onCreate, onCheckedChanged
 * and onResume.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import H1.e_2;
import H1.f_2;
import H1.h_2;

import android.content.SharedPreferences;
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

import app.ui.handlers.ScreenAdListener;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import premium.PremiumChecker;

import androidx.appcompat.app.AppCompatActivity;

import storage.PreferenceStore;

import app.ui.handlers.PremiumGateClickListener;

import listeners.BackClickListener;

public class WhatsappAnnouncerActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    public PreferenceStore prefs;
    public SwitchCompat toggleSwitch;
    public RelativeLayout adLayout, adPlaceholder;
    public CheckBox silentBox, viberateBox, callBox, notifBox;
    /**
     * Holds the view with id speacker_icon; the back arrow is the local closeImage in onCreate.
     */
    public ImageView backIcon;
    /**
     * Null unless the banner branch in onCreate runs.
     */
    public h_2 adView;
    public FrameLayout adContainer;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.whatsappToggle) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("AnnounceOnwhatsapp", isChecked);
                editor.commit();
                // Re-reads the switch state through PreferenceStore right after the commit.
                toggleSwitch.setChecked(prefs.isWhatsappEnabled());
                toggleSwitch.setThumbTintList(getResources().getColorStateList(R.color.white));
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("AnnounceOnwhatsapp", false);
                editor.commit();
                toggleSwitch.setThumbTintList(getResources().getColorStateList(R.color.DarkGrey));
            }
        }
        if (buttonView.getId() == R.id.whatsappSilentBox) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceInSilent", isChecked);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceInSilent", false);
                editor.commit();
            }
        }
        if (buttonView.getId() == R.id.whatsappViberateBox) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceInViberate", isChecked);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceInViberate", false);
                editor.commit();
            }
        }
        if (buttonView.getId() == R.id.callBox) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceCall", isChecked);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceCall", false);
                editor.commit();
            }
        }
        if (buttonView.getId() == R.id.notifBox) {
            if (isChecked) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceNotif", true);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("WhtspAnnounceNotif", false);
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
        setContentView(R.layout.activity_whatsapp_announcer);
        // Created before the views are found, since the switch state is read from it right away.
        prefs = new PreferenceStore(this);
        toggleSwitch = findViewById(R.id.whatsappToggle);
        silentBox = findViewById(R.id.whatsappSilentBox);
        viberateBox = findViewById(R.id.whatsappViberateBox);
        callBox = findViewById(R.id.callBox);
        notifBox = findViewById(R.id.notifBox);
        ImageView closeImage = findViewById(R.id.backIcon);
        backIcon = findViewById(R.id.speacker_icon);

        toggleSwitch.setChecked(prefs.isWhatsappEnabled());
        if (prefs.isWhatsappEnabled()) {
            toggleSwitch.setThumbTintList(getResources().getColorStateList(R.color.white));
        } else {
            toggleSwitch.setThumbTintList(getResources().getColorStateList(R.color.DarkGrey));
        }

        // Defaults differ by key: silent is off and vibrate and call are on. The SMS screen
        // defaults silent to true.
        silentBox.setChecked(prefs.preferences.getBoolean("WhtspAnnounceInSilent", false));
        viberateBox.setChecked(prefs.preferences.getBoolean("WhtspAnnounceInViberate", true));
        callBox.setChecked(prefs.preferences.getBoolean("WhtspAnnounceCall", true));

        // The switch and the first three boxes were restored before these listeners were attached,
        // so restoring them wrote nothing back.
        toggleSwitch.setOnCheckedChangeListener(this);
        silentBox.setOnCheckedChangeListener(this);
        viberateBox.setOnCheckedChangeListener(this);
        callBox.setOnCheckedChangeListener(this);
        notifBox.setOnCheckedChangeListener(this);

        // notifBox is restored after its listener is attached. If the stored value (default true)
        // differs from the box's current state, onCheckedChanged commits that same value back.
        notifBox.setChecked(prefs.preferences.getBoolean("WhtspAnnounceNotif", true));

        adPlaceholder = findViewById(R.id.adPlaceholder);
        adLayout = findViewById(R.id.adLayout);
        adContainer = findViewById(R.id.adContainer);

        PremiumChecker premiumChecker = new PremiumChecker(this, 9);

        //Banner Ad
        if ((!premiumChecker.isPremium() && AppState.isNetworkConnected(this))) {
            adView = new h_2(WhatsappAnnouncerActivity.this);
            // This local prefs hides the field inside this block; the unit id comes from
            // caller_nameannouncer_app, with a built-in fallback.
            SharedPreferences prefs = getSharedPreferences("caller_nameannouncer_app", MODE_PRIVATE);

            String bId = prefs.getString("caller_name_banner", "ca-app-pub-3940256099942544/6300978111aa");
            adView.setAdUnitId(bId);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            e_2 adBuilder = new e_2(2);
            f_2 adRequest = new f_2(adBuilder);

            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // Screen width in dp for the adaptive size. For example, 720 px at density 2.0 gives
            // 360.
            int adWidth = (int) (adWidthPixels / density);
            H1.g_2 adSize = H1.g_2.a(this, adWidth);
            adView.setAdSize(adSize);
            adView.a(adRequest);
            adView.setAdListener(new ScreenAdListener(this, 8));

        } else {
            // For premium users or without a network there is no banner, and the placeholder
            // collapses so it takes no space.
            adPlaceholder.setVisibility(View.GONE);
        }

        if (!premiumChecker.isPremium()) {

            // Non-premium users see a lock image; either way PremiumGateClickListener handles the
            // tap with the same checker.
            backIcon.setImageResource(R.drawable.lockwhite);
        } else {
            backIcon.setImageResource(R.drawable.speaker);

        }
        backIcon.setOnClickListener(new PremiumGateClickListener(this, premiumChecker, 5));
        // closeImage is the R.id.backIcon view, and it gets the back listener.
        closeImage.setOnClickListener(new BackClickListener(7, this));

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (prefs.isWhatsappEnabled()) {
            toggleSwitch.setThumbTintList(getResources().getColorStateList(R.color.white));

        } else {
            toggleSwitch.setThumbTintList(getResources().getColorStateList(R.color.DarkGrey));
        }
    }
}
