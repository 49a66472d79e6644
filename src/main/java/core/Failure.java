/*
 * Wraps a Throwable as a value that ResultUtils.exceptionOrNull can unwrap; equality and hash
 * follow the wrapped exception.
 */
package core;

import java.io.Serializable;
import java.util.Objects;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }



    @Override
    public boolean equals(Object other) {
        // Unless the exception class overrides equals, two failures match only when they wrap the
        // same exception object.
        return other instanceof Failure && Objects.equals(exception, ((Failure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ')';
    }
}
