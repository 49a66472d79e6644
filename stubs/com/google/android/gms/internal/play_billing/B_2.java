// Stand-in for Play Billing's shaded immutable list (as built into this app): y is the empty list,
// l(collection) an unmodifiable copy.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public class B_2 extends AbstractList<Object> {
    public static final y_2 y = new y_2(new Object[0]);

    private final Object[] items;

    B_2(Object[] items) {
        this.items = items;
    }

    public static B_2 l(Collection collection) {
        return new y_2(collection.toArray());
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
