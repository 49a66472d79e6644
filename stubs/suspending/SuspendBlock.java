// Stand-in for Kotlin's SuspendLambda (compiled suspend lambdas extend it): its arity and the
// continuation it completes.
package suspending;

import continuation.TaskContinuation;

public abstract class SuspendBlock implements TaskContinuation {
    public final int arity;
    public final TaskContinuation completion;

    public SuspendBlock(int arity, TaskContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract TaskContinuation create(Object value, TaskContinuation completion);

    public abstract Object invokeSuspend(Object result);
}
