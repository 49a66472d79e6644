// Stand-in for Google's ads SDK (the request parcel maker, as LangaugesActivity names it): the one
// of adclient.AdRequestParcels.
package common;

import adclient.AdRequestParcels;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class RequestParcels {
    public static AdRequestParcels create(Context context, AdRequest request) {
        return AdRequestParcels.create(context, request);
    }
}
