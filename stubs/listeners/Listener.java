// Stand-in for a Firebase remote config step (as built into this app): drops the previous
// result, as both kinds the app uses (24 after the defaults are stored, 25 after a fetch) do.
package listeners;

import taskutil.TaskUtils;

import tasks.Task;

public final class Listener implements Task.Continuation {
    public Listener(int kind) {
    }

    @Override
    public Task then(Task previous) {
        return TaskUtils.reset(null);
    }
}
