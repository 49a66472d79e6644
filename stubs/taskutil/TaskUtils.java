// Stand-in for Google Play services' Tasks (as built into this app).
package taskutil;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.Task;

public final class TaskUtils {
    // A task completed by callable on executor.
    public static Task call(Executor executor, Callable callable) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    // A task already completed with result.
    public static Task reset(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }
}
