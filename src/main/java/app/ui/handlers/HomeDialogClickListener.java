package app.ui.handlers;

import android.content.DialogInterface;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;

/** Handles home-screen dialog buttons: close the app, or continue with the permission requests. */
public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 closes the dialog and finishes the activity; any other value closes the dialog and calls
     * checkPermissions.
     */
    public final int action;
    public final HomeActivity activity;

    public HomeDialogClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeActivity activity = this.activity;
        switch (action) {
            case 0:
                dialog.dismiss();
                activity.finish();
                return;
            default: {
                // The dialog is dismissed first, so it is gone before checkPermissions runs.
                dialog.dismiss();
                int dialogState = HomeActivity.INITIAL_COUNT;
                activity.checkPermissions();
                return;
            }
        }
    }

}
