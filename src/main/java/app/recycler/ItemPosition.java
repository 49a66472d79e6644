/*
 * Holds an item view's left and top offsets, captured from the view through captureBounds or given
 * to a constructor. The top value also serves as a key that getAnimationFlags maps to a flag
 * value.
 */
package app.recycler;

import android.view.View;

import com.google.android.gms.internal.ads.p6;

import java.util.Objects;

public final class ItemPosition {
    public int left;
    public int top;

    public ItemPosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    /**
     * The source is only checked for null and is not stored.
     */
    public ItemPosition(p6 source, int left, int top) {
        Objects.requireNonNull(source);
        this.left = left;
        this.top = top;
    }

    public ItemPosition() {
    }

    /**
     * Unlisted top values give 0; for example, a top of 22 gives 1073741824, which is bit 30 set.
     */
    public int getAnimationFlags() {
        return switch (this.top) {
            case 2 -> 10;
            case 5 -> 11;
            case 22 -> 1073741824;
            case 23 -> 15;
            case 29 -> 12;
            case 42 -> 16;
            default -> 0;
        };
    }

    public void captureBounds(ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        // Right and bottom are read but not kept, so only left and top are captured.
        view.getRight();
        view.getBottom();
    }
}
