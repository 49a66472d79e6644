// Stand-in for Play services' task Continuation: maps a finished task to a value.
package tasks;

public interface TaskContinuation {
    Object getListValue(PendingTask task);
}
