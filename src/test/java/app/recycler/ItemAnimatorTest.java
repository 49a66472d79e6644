/*
 * Tests ItemAnimator.removeAnimatedView against a real RecyclerView that has three hand-built
 * children. A child must have its bucket bit set and be recyclable before it is detached, pooled
 * and unlinked from its owner and shadowed holder. Otherwise only its shadowing link is cleared.
 * The removal test builds all of this state by hand: bits in the list's bucket, the hidden-views
 * list, and shadowed/shadowing links between holders. A second test compares
 * ItemPosition.getAnimationFlags with a table of top values.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ItemAnimator's removal of finished views and ItemPosition's flags. */
@RunWith(RobolectricTestRunner.class)
public class ItemAnimatorTest {
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());

    /**
     * Each child's layout params point back at its holder, and the holder's owner is this list.
     * Children are appended, so the call order sets their indexes: the first call gives index 0,
     * the next index 1, and so on.
     */
    private ViewHolder child() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewHolder holder = new ViewHolder(view);
        ItemLayoutParams params = new ItemLayoutParams(10, 10);
        params.holder = holder;
        holder.owner = list;
        list.addView(view, params);
        return holder;
    }

    @Test
    public void removeAnimatedViewTakesAwayOnlyHiddenRecyclableChildren() {
        // The animation methods are no-ops; the subclass exists only so the concrete
        // removeAnimatedView can be called.
        ItemAnimator animator = new ItemAnimator() {
            public boolean animateChange(ViewHolder a, ViewHolder b, ItemPosition pre, ItemPosition post) { return false; }
            public void endAnimation(ViewHolder holder) {}
            public void endAnimations() {}
            public boolean isRunning() { return false; }
        };
        // The assertions below all look at this same list, which is the one handed to the
        // AnimatorHost.
        animator.listener = new AnimatorHost(list);
        ViewHolder hidden = child();
        ViewHolder shown = child();
        ViewHolder pinned = child();
        ChildBucket bucket = (ChildBucket) list.B.bucket;
        // Bit 0 matches hidden, the child at index 0, which is also put in hiddenViews so both
        // records say it is hidden.
        bucket.bits.set(0);
        list.B.hiddenViews.add(hidden.itemView);
        hidden.shadowed = shown;
        // Two setRecyclable(false) against the one setRecyclable(true) of the removal: flag 16 stays.
        pinned.setRecyclable(false);
        pinned.setRecyclable(false);
        pinned.shadowed = shown;
        pinned.shadowing = shown;

        animator.removeAnimatedView(hidden);
        assertEquals(2, list.getChildCount());
        assertEquals(-1, list.indexOfChild(hidden.itemView));
        // The removal clears the child's bucket bit and its hiddenViews entry, puts the holder
        // first in y's pool, and drops its owner and shadowed links.
        assertFalse(bucket.isSet(0));
        assertTrue(list.B.hiddenViews.isEmpty());
        assertSame(hidden, list.y.pool.get(0));
        assertNull(hidden.owner);
        assertNull(hidden.shadowed);

        // Not hidden (bit clear): stays a child.
        animator.removeAnimatedView(shown);
        assertEquals(0, list.indexOfChild(shown.itemView));
        // Not recyclable: left in place though hidden, only its shadowing link cleared.
        bucket.bits.set(1);
        animator.removeAnimatedView(pinned);
        // After hidden left, pinned moved from index 2 to 1, which is why bit 1 was set. It keeps
        // its place and its shadowed link, and the pool still holds only hidden.
        assertEquals(1, list.indexOfChild(pinned.itemView));
        assertSame(shown, pinned.shadowed);
        assertNull(pinned.shadowing);
        assertEquals(1, list.y.pool.size());
    }

    @Test
    public void animationFlagsByTop() {
        // Each pair is {top, expected flags}, with top passed as ItemPosition's second argument;
        // top 3 is expected to give no flags at all.
        int[][] topToFlags = {{2, 10}, {5, 11}, {22, 1 << 30}, {23, 15}, {29, 12}, {42, 16}, {3, 0}};
        for (int[] pair : topToFlags) {
            assertEquals(pair[1], new ItemPosition(0, pair[0]).getAnimationFlags());
        }
    }
}
