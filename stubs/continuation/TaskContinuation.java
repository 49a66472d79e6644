// Stand-in for Kotlin's coroutine Continuation, as the app's compiled coroutine code names it.
package continuation;

public interface TaskContinuation {
}
