// Stand-in for Google's ads SDK (H1.h_2, AdView): a banner. Its ad server has nothing to serve:
// each load reports a failed load, once, on the main thread, to the listener set by then.
package H1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class h_2 extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;
    private AdListener listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads a banner. */
    public void a(AdRequest request) {
        // This stub always reports a no-fill failure, while the ads SDK's AdView.loadAd requests
        // an ad and can succeed.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
