package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvodex.id.name.announcer.callernamespeaker.services.CallServices;

/**
 * Has no visible UI. It stops CallServices and finishes immediately, so launching it only silences
 * speech.
 */
public class StopSpeakingSmsActivity extends Activity {

    public StopSpeakingSmsActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        stopService(new Intent(activity, CallServices.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
