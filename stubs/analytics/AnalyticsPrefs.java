// Stand-in for the measurement SDK's stored state (its preferences file), held in memory: last
// active time, session id, the new-session flag and the install referrer.
package analytics;

public class AnalyticsPrefs {
    // A session expires after 30 minutes without activity.
    public long sessionTimeoutMillis = 30 * 60 * 1000;
    public final Value<Long> lastActiveTime = new Value<>(0L);
    public final Value<Long> sessionId = new Value<>(0L);
    public final Value<Boolean> newSessionPending = new Value<>(false);
    public final Value<String> referrer = new Value<>(null);

    public boolean isSessionExpired(long time) {
        return time - lastActiveTime.get() > sessionTimeoutMillis;
    }

    public static class Value<T> {
        private T value;

        Value(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
