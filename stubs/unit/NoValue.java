// Stand-in for Kotlin's Unit.
package unit;

public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {
    }
}
