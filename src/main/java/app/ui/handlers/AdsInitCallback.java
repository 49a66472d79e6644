/*
 * Logs, under the tag Ads, how many adapter statuses the ads SDK reported when its initialisation
 * completed; it does nothing else.
 */
package app.ui.handlers;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

/** Told when the ads SDK set up by SplashActivity.initializeAds has initialised. */
public final class AdsInitCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(List<?> adapterStatuses) {
        Log.d("Ads", "Ads initialised, " + adapterStatuses.size() + " adapters");
    }
}
