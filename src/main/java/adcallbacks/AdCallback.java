package adcallbacks;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.w6;
import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.gms.internal.measurement.K1_2;

import adstate.AdState;

/** The app-open (resume) ad's result: either way the "AD is Loading" dialog closes. */
public final class AdCallback extends AdLoadCallback<w6> {
    public final J1_2 manager;
    public final Activity activity;
    public final AdState state;

    public AdCallback(J1_2 manager, Activity activity, AdState state) {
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
        Dialog dialog = K1_2.b;
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
        K1_2.b = null;
    }
}
