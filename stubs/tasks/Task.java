// Stand-in for Google Play services' Task (as built into this app, used by Firebase remote
// config): a result or a failure that completes once, and the listeners it then runs on the
// executors they name.
package tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import executors.DirectExecutor;

public class Task {
    // Makes the next task from a completed one.
    public interface Continuation {
        Task then(Task previous) throws Exception;
    }

    public final List<CompleteListener> listeners = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        // A second completion overwrites the first; Play services' Task throws on it.
        result = value;
        complete = true;
        flushIfComplete();
    }

    public void setException(Exception e) {
        exception = e;
        complete = true;
        flushIfComplete();
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        // Null before completion or after failure; Play services throws in both cases.
        return result;
    }

    public Exception getException() {
        return exception;
    }

    // Once complete, runs each waiting listener once.
    public void flushIfComplete() {
        List<CompleteListener> waiting;
        synchronized (listeners) {
            if (!complete) {
                return;
            }
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompleteListener listener : waiting) {
            listener.dispatch(this);
        }
    }

    // On completion, continuation runs on executor; the returned task completes as its task does.
    public Task continueWithTask(Executor executor, Continuation continuation) {
        return chain(executor, continuation, false);
    }

    // As continueWithTask, but a failure skips the continuation and passes on.
    public Task addOnSuccess(Executor executor, Continuation continuation) {
        return chain(executor, continuation, true);
    }

    private Task chain(Executor executor, Continuation continuation, boolean onlyOnSuccess) {
        Task next = new Task();
        listeners.add(new CompleteListener(executor, done -> {
            if (onlyOnSuccess && !done.isSuccessful()) {
                next.setException(done.exception);
                return;
            }
            try {
                Task produced = continuation.then(done);
                produced.listeners.add(new CompleteListener(DirectExecutor.INSTANCE, next::completeAs));
                produced.flushIfComplete();
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        flushIfComplete();
        return next;
    }

    private void completeAs(Task other) {
        if (other.isSuccessful()) {
            setResult(other.result);
        } else {
            setException(other.exception);
        }
    }
}
