/*
 * Hides a screen's container while a w6 load runs, then makes the container visible again and runs
 * onAdClosed on either outcome. The ad unit id comes from the caller_name_app_open_resume key of
 * the same preferences file that ConfigCallback fills. A fallback id is used when that key is
 * absent.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.w6;

import adrequests.AdRequest;
import adrequests.AdRequestBuilder;

/**
 * Shows a full-screen ad before a screen opens: the screen's content is hidden while the ad loads,
 * and onAdClosed runs once the ad is done with or could not be had.
 */
public final class AdHelper {
    /**
     * This is optional; when it is null, finish only restores visibility.
     */
    public Runnable onAdClosed;

    public void showInterstitial(Activity activity, LinearLayout adContainer) {
        // INVISIBLE rather than GONE keeps the container's space in the layout, so the screen does
        // not shift when the container returns.
        adContainer.setVisibility(View.INVISIBLE);
        String adUnitId = activity.getSharedPreferences("caller_nameannouncer_app", Context.MODE_PRIVATE)
                .getString("caller_name_app_open_resume", "ca-app-pub-0000000000000000/0000000000");
        w6.a(activity, adUnitId, new AdRequest(new AdRequestBuilder(2)), new AdLoadCallback<w6>() {
            @Override
            public void onAdLoaded(w6 ad) {
                finish(adContainer);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                finish(adContainer);
            }
        });
    }

    private void finish(LinearLayout adContainer) {
        adContainer.setVisibility(View.VISIBLE);
        if (onAdClosed != null) {
            onAdClosed.run();
        }
    }
}
