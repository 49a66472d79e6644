// Stand-in for Google's ads SDK (R1.c_2): the SDK's executors; each task runs on a thread of its
// own.
package R1;

import java.util.concurrent.Executor;

public final class c_2 {
    public static final Executor a = task -> new Thread(task, "ads-bg").start();
    public static final Executor b = task -> new Thread(task, "ads-init").start();
}
