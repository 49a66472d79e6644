// Stand-in for Google's ads SDK (internal.ads.w6, the app-open ad): a() loads one. Its ad server has
// nothing to serve: the load reports a failed load to the callback, once, on the main thread.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class w6 {
    public static void a(Context context, String adUnitId, AdRequest request, AdLoadCallback<w6> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
