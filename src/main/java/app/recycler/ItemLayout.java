/*
 * Wraps a RecyclerView and a stored extent so callers can read children and the left and right
 * padding without checking for null. When recyclerView is null, getChildAt yields null and both
 * insets yield 0.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list's layout manager: its children, its extent (width) and the list's padding at either end.
 */
public class ItemLayout {
    public RecyclerView recyclerView;
    public int extent;

    public ItemLayout(RecyclerView recyclerView, int extent) {
        this.recyclerView = recyclerView;
        this.extent = extent;
    }

    public View getChildAt(int index) {
        return recyclerView != null ? recyclerView.getChildAt(index) : null;
    }

    public int getStartInset() {
        return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
    }

    public int getEndInset() {
        return recyclerView != null ? recyclerView.getPaddingRight() : 0;
    }
}
