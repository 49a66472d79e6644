// Stand-in for the array-backed immutable list of Play Billing's shaded collections (as built into
// this app).
package immutable;

import java.util.Arrays;

public final class FixedArrayList extends FixedList<Object> {
    private final Object[] items;

    FixedArrayList(Object[] array, int count) {
        this.items = Arrays.copyOf(array, count);
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
