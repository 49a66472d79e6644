/*
 * Shows the static help screen from its layout and closes it when goback is called.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import android.os.Bundle;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }

    /**
     * Finishes the activity, leaving whichever screen was below it.
     */
    public void goback(View view)
    {
        finish();
    }
}
