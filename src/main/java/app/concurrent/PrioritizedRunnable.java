/*
 * Wraps a Runnable and runs it in one of three ways chosen by kind. Kind 0 resets the calling
 * thread to default priority first, kind 1 runs the task plainly, and any other kind runs it while
 * catching and logging Exceptions.
 */
package app.concurrent;

public final class PrioritizedRunnable implements Runnable {
    public final int kind;
    public final Runnable task;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Applied to the running thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                this.task.run();
                return;
            case 1:
                this.task.run();
                return;
            default:
                // Only Exception subclasses are caught; an Error still propagates out of run.
                try {
                    this.task.run();
                    return;
                } catch (Exception e) {
                    logging.LogUtil.log("Executor", "Background execution failure.", e);
                    return;
                }
        }
    }

    @Override
    public String toString() {
        // Only kind 1 reports the wrapped task's string; the other kinds use Object.toString.
        switch (this.kind) {
            case 1:
                return this.task.toString();
            default:
                return super.toString();
        }
    }

    public PrioritizedRunnable(Runnable runnable, int i) {
        this.kind = i;
        this.task = runnable;
    }
}
