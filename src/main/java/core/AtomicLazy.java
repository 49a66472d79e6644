package core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Producer;

/*
 * Lazy value that may run the initializer on several threads at once;
 * the first value stored through the updater wins.
 */
public final class AtomicLazy implements LazyValue, Serializable {
    /**
     * Raw updater bound to field y by name, so renaming y makes class initialization fail.
     */
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "y");
    public volatile Producer initializer;
    // Field name is looked up by VALUE_UPDATER.
    public volatile Object y;

    public AtomicLazy(Producer initializer) {
        this.initializer = initializer;
        this.y = UninitializedValue.INSTANCE;
    }

    @Override
    public Object getValue() {
        Object value = this.y;
        // First local variable read is short-circuited if already initialized and avoids extra volatile reads
        if (value != UninitializedValue.INSTANCE) {
            return value;
        } else {
            Producer initialValue = this.initializer;
            if (initialValue != null) {
                Object newValue = initialValue.produce();
                do {
                    if (VALUE_UPDATER.compareAndSet(this, UninitializedValue.INSTANCE, newValue)) {
                        // Only the thread whose store succeeded clears the initializer, which
                        // drops the reference to it.
                        this.initializer = null;
                        return newValue;
                    }
                } while (VALUE_UPDATER.get(this) == UninitializedValue.INSTANCE);
            }

            // Another thread stored the value first
            return this.y;
        }
    }

    @Override
    public String toString() {
        // Checks y first, so toString never runs the initializer.
        return y != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
