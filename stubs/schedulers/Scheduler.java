// Stand-in for Google Play services' looper executor (as built into this app): runs work on its
// looper's thread.
package schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Scheduler implements Executor {
    private final Looper looper;

    public Scheduler(Looper looper) {
        this.looper = looper;
    }

    @Override
    public void execute(Runnable runnable) {
        new Handler(looper).post(runnable);
    }
}
