/*
 * Closes the loading dialog kept in ResumeAdDialog.dialog once the w6 load that was given this
 * callback ends, whether it loaded or failed. Both outcomes go through closeDialog. closeDialog
 * dismisses the dialog only while it is still showing on an activity that is not finishing, and
 * then always clears the shared static field.
 */
package adcallbacks;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.w6;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppOpenAdManager;
import com.dalvodex.id.name.announcer.callernamespeaker.model.ResumeAdDialog;

import adstate.AdState;

/** The app-open (resume) ad's result: either way the "AD is Loading" dialog closes. */
public final class AdCallback extends AdLoadCallback<w6> {
    public final AppOpenAdManager manager;
    public final Activity activity;
    public final AdState state;

    public AdCallback(AppOpenAdManager manager, Activity activity, AdState state) {
        this.manager = manager;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onAdLoaded(w6 ad) {
        closeDialog();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        closeDialog();
    }

    private void closeDialog() {
        Dialog dialog = ResumeAdDialog.dialog;
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        // The field is cleared even when nothing was dismissed, so a later load never finds a
        // stale dialog left by a finished activity.
        ResumeAdDialog.dialog = null;
    }
}
