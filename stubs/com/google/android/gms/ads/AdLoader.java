// Stand-in for Google's ads SDK (com.google.android.gms.ads.AdLoader): loads native ads. Its ad
// server has nothing to serve: every load reports a failed load to the loader's AdListener, once,
// on the main thread.
package com.google.android.gms.ads;

import adclient.AdRequestParcels;
import adutil.AdLog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    public final Context context;
    public final Service service;

    protected AdLoader(Builder builder) {
        this.context = builder.context;
        this.service = new Service(builder.adListener);
    }

    public void loadAd(AdRequest request) {
        try {
            service.loadAd(AdRequestParcels.create(context, request));
        } catch (RemoteException e) {
            AdLog.error("Failed to load ad.", e);
        }
    }

    /** The loader's end on the ad server. */
    public static final class Service {
        private final AdListener listener;

        Service(AdListener listener) {
            this.listener = listener;
        }

        public void loadAd(AdRequestParcels request) throws RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onAdFailedToLoad(LoadAdError.noFill());
                }
            });
        }
    }

    public static class Builder {
        protected final Context context;
        protected AdListener adListener;

        /**
         * The ad unit id is dropped here, while the SDK's loader requests its ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        /** No ad is ever served, so the listener is never called. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
