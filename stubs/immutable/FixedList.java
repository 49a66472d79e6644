// Stand-in for the immutable list of Play Billing's shaded collections (as built into this app).
package immutable;

import java.util.AbstractList;

public abstract class FixedList<E> extends AbstractList<E> {
    // An unmodifiable list of the first count elements of array.
    public static FixedArrayList of(int count, Object[] array) {
        return new FixedArrayList(array, count);
    }
}
