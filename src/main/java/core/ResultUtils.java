package core;

import java.io.Serializable;

/**
 * Holds only static helpers; it is abstract, so it cannot be instantiated directly.
 */
public abstract class ResultUtils implements Serializable {
    // The wrapped exception for a failure, null for any other value.
    public static final Throwable exceptionOrNull(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }
}
