// Stand-in for Kotlin's Result.throwOnFailure: a failed result (here its Throwable) is thrown.
package result;

public final class ResultChecks {
    public static void throwIfFailure(Object result) {
        if (result instanceof RuntimeException failure) {
            throw failure;
        }
        if (result instanceof Throwable failure) {
            throw new RuntimeException(failure);
        }
    }
}
