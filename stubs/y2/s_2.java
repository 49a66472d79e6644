// Stand-in for Google's User Messaging Platform (y2.s_2): its background executor; each task runs
// on a thread of its own.
package y2;

import java.util.concurrent.Executor;

public final class s_2 implements Executor {
    @Override
    public void execute(Runnable task) {
        new Thread(task, "consent").start();
    }
}
