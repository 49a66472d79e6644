/*
 * Leaves the splash on a tap. firstLaunch, fixed at construction, picks either the guide or the
 * home screen. The splash finishes on both paths, so it is not left on the back stack.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HowToUseActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.SplashActivity;

/** A tap on the splash: the guide on the first launch (which it then marks done), else home. */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final boolean firstLaunch;

    public SplashClickListener(SplashActivity activity, boolean firstLaunch) {
        this.activity = activity;
        this.firstLaunch = firstLaunch;
    }

    @Override
    public void onClick(View view) {
        if (firstLaunch) {
            // commit writes the false value synchronously, before the guide is started.
            activity.prefs.editor.putBoolean("first_launch", false).commit();
            activity.startActivity(new Intent(activity, HowToUseActivity.class));
        } else {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }
}
