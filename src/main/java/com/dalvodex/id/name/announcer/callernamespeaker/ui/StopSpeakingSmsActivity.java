package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.tts.TtsService;

/**
 * Has no visible UI. It stops TtsService and finishes immediately, so launching it only silences
 * speech.
 */
public class StopSpeakingSmsActivity extends Activity {

    public StopSpeakingSmsActivity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        stopService(new Intent(activity, TtsService.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
