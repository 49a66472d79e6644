// Stand-in for Firebase remote config's fetch step (as built into this app). No server can be
// asked, so whatever the interval and headers, the fetch completes with the configs already held.
package continuations;

import config.BlinkRunnable;

import java.util.Map;

import taskutil.TaskUtils;

import tasks.Task;

public final class FetchTask implements Task.Continuation {
    public FetchTask(BlinkRunnable fetchHandler, long minimumFetchIntervalSeconds, Map<String, String> headers) {
    }

    @Override
    public Task then(Task cachedConfigs) {
        return TaskUtils.reset(cachedConfigs.getResult());
    }
}
