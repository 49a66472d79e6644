// Stand-in for Play services' Task, as the analytics/crash-reporting callers pass it: a finished
// task and its result.
package tasks;

public class PendingTask {
    public final Object result;

    public PendingTask(Object result) {
        this.result = result;
    }
}
