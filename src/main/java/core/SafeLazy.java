/*
 * Computes its value on the first getValue. A volatile fast path and a recheck under the lock let
 * concurrent callers run the initializer at most once per success, and later calls return the
 * stored value without locking.
 */
package core;

import java.io.Serializable;

import functions.Producer;

public final class SafeLazy implements LazyValue, Serializable {
    public Producer initializer;
    public volatile Object Value;
    public final Object lock;

    public SafeLazy(Producer initializer) {
        this.initializer = initializer;
        this.Value =  UninitializedValue.INSTANCE;
        // The lock is the object itself, so outside code synchronizing on this instance contends
        // with initialization.
        this.lock = this;
    }

    @Override
    public Object getValue() {
        Object _v1 = this.Value;
        if (_v1 != UninitializedValue.INSTANCE) {

            return _v1;
        } else {
            synchronized(lock) {
                _v1 = this.Value;
                if (_v1 == UninitializedValue.INSTANCE) {

                    Producer initialValue = this.initializer;


                    // If produce throws, Value stays uninitialized and the initializer is kept, so
                    // the next call tries again.
                    _v1 = initialValue.produce();
                    this.Value = _v1;
                    // Dropping the initializer after success lets whatever it references be
                    // collected.
                    this.initializer = null;

                }

                return _v1;
            }
        }
    }

    public boolean isInitialized() {
        return this.Value != UninitializedValue.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

}
