// Stand-in for Google Play services' completion listener entry (as built into this app): runs its
// callback with the completed task on its executor or scheduler.
package tasks;

import java.util.concurrent.Executor;

public final class CompleteListener {
    // What a completion listener calls (the app's continuations.ConfigCallback).
    public interface Callback {
        void onComplete(Task task);
    }

    private final Executor executor;
    private final Callback callback;

    public CompleteListener(Executor executor, Callback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    void dispatch(Task task) {
        executor.execute(() -> callback.onComplete(task));
    }
}
