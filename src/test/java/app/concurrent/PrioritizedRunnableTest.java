/*
 * Checks what PrioritizedRunnable does when its wrapped task throws, depending on the int passed
 * with the task. With 2, run logs the exception under the "Executor" tag and returns normally.
 * With 1, the exception reaches the caller of run.
 */
package app.concurrent;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PrioritizedRunnableTest {
    /**
     * The task always throws, so each test varies only the int passed with it.
     */
    private final Runnable failing = () -> {
        throw new IllegalStateException("boom");
    };

    @Test
    public void kindTwoLogsAndSwallowsTheTaskException() {
        new PrioritizedRunnable(failing, 2).run();
        // Passes only if some entry under the "Executor" tag carries the task's own exception
        // type, which shows the exception was logged rather than lost.
        assertTrue(ShadowLog.getLogsForTag("Executor").stream()
                .anyMatch(item -> item.throwable instanceof IllegalStateException));
    }

    @Test
    public void kindOneLetsTheExceptionThrough() {
        assertThrows(IllegalStateException.class, () -> new PrioritizedRunnable(failing, 1).run());
    }
}
