/*
 * Shows and edits the flash-alert settings: two switches turn flashing on for calls and for
 * messages, and three check boxes choose the ringer modes (ringing, vibrate, silent) in which
 * flashing applies. onCreate loads the saved values into the widgets before it registers this
 * activity as their change listener, so loading them writes nothing back. After that, each toggle
 * is committed straight to the PreferenceStore and the combined flash-active flag is recomputed.
 * onResume re-reads the two switches so that changes made elsewhere show on return. Non-premium
 * users with a network connection get an adaptive banner ad; otherwise the ad area is hidden.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;
import ads.AdView;

import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import app.ui.handlers.FlashScreenAdListener;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import premium.PremiumChecker;

import androidx.appcompat.app.AppCompatActivity;

import storage.PreferenceStore;

import app.ui.handlers.OnCallClickListener;
import app.ui.handlers.PremiumGateClickListener;

public class FlashOncallAndSmsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public CheckBox ringingCheckBox;
    public CheckBox vibrateCheckBox;
    public CheckBox silentCheckBox;
    public SharedPreferences prefs;
    public PreferenceStore settings;
    public AdView adView;
    public RelativeLayout adLayout,contentLayout;
    public FrameLayout adContainer;
    public ImageView toggleImage;

    public SwitchCompat callSwitch;
    public SwitchCompat smsSwitch;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_oncall_and_sms);
        TextView btnFlashly = findViewById(R.id.btnFlasly);
        callSwitch=findViewById(R.id.callswitch);
        smsSwitch=findViewById(R.id.smsswitch);
        ringingCheckBox = findViewById(R.id.ringingCheckBox);
        vibrateCheckBox = findViewById(R.id.vibrateCheckBox);
        silentCheckBox = findViewById(R.id.silentCheckBox);
        toggleImage=findViewById(R.id.before_settings_flash);

        settings = new PreferenceStore(this);

        // A second, separate preference file is opened here and is used only for the two initial
        // check-box reads below.
        this.prefs = getSharedPreferences("SpeakCallerName", Context.MODE_PRIVATE);
        ringingCheckBox.setChecked(prefs.getBoolean("flashonring", true));
        vibrateCheckBox.setChecked(prefs.getBoolean("flashonvibrate", true));
        silentCheckBox.setChecked(settings.preferences.getBoolean("flashAnnounceInSilent", true));
        // These three PreferenceStore reads run after the two above and overwrite the ringing and
        // vibrate states, so the values shown come from the keys that onCheckedChanged writes.
        vibrateCheckBox.setChecked(settings.preferences.getBoolean("flashAnnounceInViberate", false));
        ringingCheckBox.setChecked(settings.preferences.getBoolean("flashAnnounceInRinging", true));

        adLayout=findViewById(R.id.adlayout);
        contentLayout=findViewById(R.id.main_content);
        adContainer=findViewById(R.id.banner_container);

        // The thumb tint mirrors the stored state: green when on and gray when off. onResume and
        // onCheckedChanged apply the same rule.
        callSwitch.setChecked(settings.isCallFlashEnabled());
        if(settings.isCallFlashEnabled())
        {
            callSwitch.setThumbTintList(getResources().getColorStateList(R.color.green));
        }else
        {
            callSwitch.setThumbTintList(getResources().getColorStateList(R.color.gray));
        }

        smsSwitch.setChecked(settings.isFlashOnMessageEnabled());
        if(settings.isFlashOnMessageEnabled())
        {
            smsSwitch.setThumbTintList(getResources().getColorStateList(R.color.green));
        }else
        {
            smsSwitch.setThumbTintList(getResources().getColorStateList(R.color.gray));
        }


        PremiumChecker pref=new PremiumChecker(FlashOncallAndSmsActivity.this, 9);
        // The banner is built only for non-premium users who have a connection; in every other
        // case the whole ad layout is removed from view.
        if (!pref.isPremium()&& AppState.isNetworkConnected(this)) {
            adView = new AdView(this);
            // The ad unit id comes from another preference file and falls back to the built-in
            // string when no id has been saved.
            adView.setAdUnitId(getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE).getString("caller_name_banner", "ca-app-pub-3940256099942544/6300978111aa"));
            // Clearing the container first leaves only this one banner view in it.
            adContainer.removeAllViews();
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest(new AdRequestBuilder(2));
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Adaptive sizing needs the width in dp: for example, 1080 px at density 2.625 gives
            // 1080 / 2.625 = 411.4, which is truncated to 411.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            AdSize adSize = AdSize.forWidth(this, (int) (widthPixels / density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new FlashScreenAdListener(this, 3));
        }
        else
        {
            adLayout.setVisibility(View.GONE);
        }

        // The image shows the before-purchase or after-purchase art, based on the same premium
        // check used for the ads.
        if(!pref.isPremium())
        {
            toggleImage.setImageResource(R.drawable.before_purchase);
        }else
        {
            toggleImage.setImageResource(R.drawable.after_purchase);
        }

        toggleImage.setOnClickListener(new PremiumGateClickListener(this,pref, 2));
        btnFlashly.setOnClickListener(new OnCallClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(new OnCallClickListener(this, 1));
        // Listeners are attached only after every widget holds its saved state, so the setChecked
        // calls above never reach onCheckedChanged.
        callSwitch.setOnCheckedChangeListener(this);
        smsSwitch.setOnCheckedChangeListener(this);
        ringingCheckBox.setOnCheckedChangeListener(this);
        vibrateCheckBox.setOnCheckedChangeListener(this);
        silentCheckBox.setOnCheckedChangeListener(this);


        // The two conditions are complementary, so exactly one branch runs: the active flag ends
        // up true when either feature is on and false when both are off.
        if (settings.isCallFlashEnabled() || settings.isFlashOnMessageEnabled()) {
            settings.setFlashActive(true);
        }
        if (!settings.isCallFlashEnabled() && !settings.isFlashOnMessageEnabled()) {
            settings.setFlashActive(false);
        }


    }
    /**
     * Finishes the activity and returns to the screen below it on the back stack.
     */
    public void goback(View view)
    {
        finish();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the switches on return. The listeners are attached by now, so a changed state
        // triggers onCheckedChanged, which writes the same value back and updates the tint.
        callSwitch.setChecked(settings.isCallFlashEnabled());
        smsSwitch.setChecked(settings.isFlashOnMessageEnabled());
        // The active flag is recomputed here, in onCreate and whenever a switch is toggled.
        if (settings.isCallFlashEnabled() || settings.isFlashOnMessageEnabled()) {
            settings.setFlashActive(true);
        }
        if (!settings.isCallFlashEnabled() && !settings.isFlashOnMessageEnabled()) {
            settings.setFlashActive(false);
        }
        if(settings.isCallFlashEnabled())
        {
            callSwitch.setThumbTintList(getResources().getColorStateList(R.color.green));
        }else
        {
            callSwitch.setThumbTintList(getResources().getColorStateList(R.color.gray));
        }

        if(settings.isFlashOnMessageEnabled())
        {
            smsSwitch.setThumbTintList(getResources().getColorStateList(R.color.green));
        }else
        {
            smsSwitch.setThumbTintList(getResources().getColorStateList(R.color.gray));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        //change color of thumb
        if (compoundButton.getId() == R.id.callswitch) {
            if (z) {
                this.settings.editor.putBoolean("flashOnCall", true).commit();
                callSwitch.setThumbTintList(getResources().getColorStateList(R.color.green));
            } else {
                this.settings.editor.putBoolean("flashOnCall", false).commit();
                callSwitch.setThumbTintList(getResources().getColorStateList(R.color.gray));
            }
        }
        if (compoundButton.getId() == R.id.smsswitch) {
            if (z) {
                this.settings.editor.putBoolean("flashOnSMS", true).commit();
                smsSwitch.setThumbTintList(getResources().getColorStateList(R.color.green));
            } else {
                this.settings.editor.putBoolean("flashOnSMS", false).commit();
                smsSwitch.setThumbTintList(getResources().getColorStateList(R.color.gray));
            }
        }
        // Runs for every toggle, check boxes included, after the switch writes above have been
        // committed, so the flag reflects the new state.
        settings.setFlashActive(settings.isCallFlashEnabled() || settings.isFlashOnMessageEnabled());

        // The check boxes only save their value; unlike the switches, they have no tint to update.
        if (compoundButton.getId() == R.id.ringingCheckBox) {
            if (z) {
                this.settings.editor.putBoolean("flashAnnounceInRinging", true).commit();
            } else {
                this.settings.editor.putBoolean("flashAnnounceInRinging", false).commit();
            }
        }
        if (compoundButton.getId() == R.id.vibrateCheckBox) {
            if (z) {
                this.settings.editor.putBoolean("flashAnnounceInViberate", true).commit();
            } else {
                this.settings.editor.putBoolean("flashAnnounceInViberate", false).commit();
            }
        }
        if (compoundButton.getId() == R.id.silentCheckBox) {
            if (z) {
                this.settings.editor.putBoolean("flashAnnounceInSilent", true).commit();
            } else {
                this.settings.editor.putBoolean("flashAnnounceInSilent", false).commit();
            }
        }
    }
}
