/*
 * Handles the two buttons of a home-screen dialog. Action 0 opens the system notification-listener
 * settings; any other value asks RoleManager for a role through RoleIntentFactory. Both branches
 * start the next screen first and then dismiss the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;

import compat.RoleIntentFactory;

/** Dialog buttons that open the notification-listener settings or request a role, then close the dialog. */
public final class NotificationAccessClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;
    /**
     * This dialog is closed after either button, once the next screen has been started.
     */
    public final Dialog dialog;

    public NotificationAccessClickListener(HomeActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                activity.startActivity(intent);

                dialog.dismiss();
                return;
            }
            default: {
                // The result returns to the activity's onActivityResult with request code 1221.
                // Context.ROLE_SERVICE and RoleManager exist only from API 29.
                activity.startActivityForResult(
                        RoleIntentFactory.createRoleRequestIntent((RoleManager) activity.getSystemService(Context.ROLE_SERVICE)),
                        1221
                );
                dialog.dismiss();
                return;
            }
        }
    }

}
