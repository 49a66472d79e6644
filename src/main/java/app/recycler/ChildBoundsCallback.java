/*
 * Lets layout code query a parent's children by index and read each child's left and right edges.
 */
package app.recycler;

import android.view.View;

/**
 * The bounds a layout checks its children against: the parent's start and end, and each child's
 * outer left and right edges.
 */
public interface ChildBoundsCallback {
    View getChildAt(int index);

    int getChildCount();

    int getRemainingCount();

    int getItemLeft(View view);

    int getItemRight(View view);
}
