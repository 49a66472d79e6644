/*
 * Closes the dialog it was built with; both switch branches call dismiss, so every action value
 * behaves the same.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

/** Dismisses the hosting dialog; shared by the cancel buttons of several popups. */
public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    /**
     * The dialog comes from the popup that installs this listener and is the only one this
     * instance can close.
     */
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

}
