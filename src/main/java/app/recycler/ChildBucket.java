/*
 * Tracks hidden children as bits of a BitSet indexed by child position; an index never set reads
 * false.
 */
package app.recycler;

import java.util.BitSet;

/**
 * One bit a child index, set while that child is hidden.
 */
public class ChildBucket {
    public final BitSet bits = new BitSet();

    public boolean isSet(int index) {
        return bits.get(index);
    }

    public void clear(int index) {
        bits.clear(index);
    }
}
