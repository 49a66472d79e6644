// Stand-in for Google Play services' TaskExecutors (as built into this app).
package tasks;

import android.os.Looper;

import schedulers.Scheduler;

public final class Schedulers {
    public static final Scheduler MAIN_THREAD = new Scheduler(Looper.getMainLooper());
}
