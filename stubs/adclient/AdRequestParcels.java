// Stand-in for Google's ads SDK (adclient.AdRequestParcels): a request as sent to the ad server
// (AdLoader.Service.loadAd), with the context it is made in.
package adclient;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class AdRequestParcels {
    public final Context context;
    public final AdRequest request;

    private AdRequestParcels(Context context, AdRequest request) {
        this.context = context;
        this.request = request;
    }

    public static AdRequestParcels create(Context context, AdRequest request) {
        return new AdRequestParcels(context, request);
    }
}
