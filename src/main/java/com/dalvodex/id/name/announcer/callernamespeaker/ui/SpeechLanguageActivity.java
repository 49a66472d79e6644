/*
 * Shows the speech-language layout and inflates menu_speech_language as its options menu; its
 * TextToSpeech onInit callback does nothing.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

public class SpeechLanguageActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speech_language);
        getSharedPreferences("CallerNameAnnouncer", MODE_PRIVATE);
        getSharedPreferences("SpeakCallerName", MODE_PRIVATE);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Returning true is what makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu_speech_language, menu);
        return true;
    }


    @Override
    public final void onInit(int status) {

    }
}
