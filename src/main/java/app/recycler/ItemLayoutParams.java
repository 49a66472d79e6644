/*
 * Extends margin layout params with a Rect of decoration insets and the ViewHolder bound to the
 * child; insets starts empty.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * A list child's layout params: its margins, the space its decorations take, and its holder.
 */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();
    public ViewHolder holder;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
