/*
 * Handles taps on SmsAnnouncerActivity according to the action fixed at construction. Actions 0 to
 * 2 only finish the screen. Every other action saves both phrase fields through the screen's
 * preferences editor, commits, and then finishes.
 */
package app.ui.handlers;

import android.content.SharedPreferences;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.SmsAnnouncerActivity;

/**
 * Taps of the SMS-announcer screen: 0 to 2 close it; 3 saves the typed before and after phrases
 * (only the fields that have text) and closes it.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final SmsAnnouncerActivity activity;
    public final int action;

    public ViewClickListener(SmsAnnouncerActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        SmsAnnouncerActivity activity = this.activity;
        switch (action) {
            case 0:
            case 1:
            case 2:
                activity.finish();
                return;
            default: {
                String before = activity.beforeTextField.getText().toString();
                String after = activity.afterTextField.getText().toString();
                SharedPreferences.Editor editor = activity.prefs.editor;
                // An empty field leaves its stored phrase as it was, so clearing a field never
                // erases a saved phrase. For example, typing only an after phrase writes just
                // textAfterSMS.
                if (!before.isEmpty()) {
                    editor.putString("textBeforeSMS", before);
                }
                if (!after.isEmpty()) {
                    editor.putString("textAfterSMS", after);
                }
                editor.commit();
                activity.finish();
            }
        }
    }
}
