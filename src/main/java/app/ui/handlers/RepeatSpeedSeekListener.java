/*
 * Saves the seek bar's value under "RepeatSpeakingOption" in activity.preferences and shows it in
 * a label. This happens on every user move, not only on release.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.CallerNameAnnouncerActivity;

/** Saves the repeat-speaking count chosen by the user and shows it in the label. */
public final class RepeatSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CallerNameAnnouncerActivity activity;
    public final TextView valueView;

    public RepeatSpeedSeekListener(CallerNameAnnouncerActivity activity, TextView valueView) {
        this.activity = activity;
        this.valueView = valueView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls pass fromUser as false, so restoring the saved value
        // neither rewrites it nor touches the label.
        if (fromUser) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putInt("RepeatSpeakingOption", progress);
            // apply writes asynchronously. With progress 3 the stored int is 3 and the label reads
            // "3".
            editor.apply();
            valueView.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
