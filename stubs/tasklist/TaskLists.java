// Stand-in for Play services' Tasks.whenAllSuccess: one task whose result is the list of the given
// tasks' results, in order.
package tasklist;

import java.util.ArrayList;
import java.util.List;

import tasks.PendingTask;

public final class TaskLists {
    public static PendingTask combine(List<PendingTask> tasks) {
        // Reads results at once; Play services waits for every task.
        ArrayList<Object> results = new ArrayList<>();
        for (PendingTask task : tasks) {
            results.add(task.result);
        }
        return new PendingTask(results);
    }
}
