// Stand-in for Play services' OnCompleteListener.
package tasks;

public interface TaskCompletionListener {
    void dispatchFinish(PendingTask task);
}
