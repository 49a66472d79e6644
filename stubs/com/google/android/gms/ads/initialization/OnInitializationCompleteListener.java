// Stand-in for Google's ads SDK (com.google.android.gms.ads.initialization): told when the ads SDK
// (N1.M0_2) has initialised, with the status of each mediation adapter. The app's
// app.ui.handlers.AdsInitCallback implements it.
package com.google.android.gms.ads.initialization;

import java.util.List;

public interface OnInitializationCompleteListener {
    /**
     * The SDK passes an InitializationStatus here, not a list.
     */
    void onInitializationComplete(List<?> adapterStatuses);
}
