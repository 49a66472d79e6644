// Stand-in for Google's Play services base (k2.y_2, Preconditions): j() checks a state.
package k2;

public final class y_2 {
    public static void j(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
