// Stand-in for Google's ads SDK (the load task, as LangaugesActivity names it): adtasks.LoadAdTask.
package tasks;

import adtasks.LoadAdTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class IndexedRunnable extends LoadAdTask {
    public IndexedRunnable(int kind, AdLoader loader, AdRequest request) {
        super(kind, loader, request);
    }
}
