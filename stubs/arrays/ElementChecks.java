// Stand-in for the array checks of Play Billing's shaded collections (as built into this app).
package arrays;

public final class ElementChecks {
    // Throws if one of the first count elements is null.
    public static Object[] requireNonNullElements(int count, Object[] array) {
        for (int i = 0; i < count; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
