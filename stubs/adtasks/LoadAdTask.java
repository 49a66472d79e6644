// Stand-in for Google's ads SDK (adtasks.LoadAdTask): kind 19 loads an ad with a loader, run on the
// SDK's background executor.
package adtasks;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class LoadAdTask implements Runnable {
    private final AdLoader loader;
    private final AdRequest request;

    public LoadAdTask(int kind, AdLoader loader, AdRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        loader.loadAd(request);
    }
}
