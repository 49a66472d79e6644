/*
 * Checks the two lazy holders in core: AtomicLazy runs its producer once and keeps the result,
 * while SafeLazy keeps no thrown exception and runs the producer again on the next read. Until a
 * value exists, both return a fixed placeholder from toString.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LazyValuesTest {
    @Test
    public void atomicLazyComputesOnce() {
        AtomicInteger runs = new AtomicInteger();
        // The run counter is part of the produced string, so a second run would show up as v2.
        AtomicLazy lazy = new AtomicLazy(() -> "v" + runs.incrementAndGet());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.toString());
        assertEquals(1, runs.get());
    }

    @Test
    public void safeLazyRetriesAfterThrowingProducerAndToStringDoesNotRunIt() {
        AtomicInteger runs = new AtomicInteger();
        SafeLazy lazy = new SafeLazy(() -> {
            if (runs.incrementAndGet() == 1) {
                throw new IllegalStateException("first");
            }
            return "ok";
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        // Calling toString before any read must not start the producer.
        assertEquals(0, runs.get());
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertFalse(lazy.isInitialized());
        assertEquals("ok", lazy.getValue());
        assertEquals("ok", lazy.getValue());
        assertTrue(lazy.isInitialized());
        // Two runs took place, the failed first and the successful second; the later read came
        // from the stored value.
        assertEquals(2, runs.get());
    }
}
