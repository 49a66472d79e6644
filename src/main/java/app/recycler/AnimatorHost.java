/*
 * Holds the RecyclerView that the item animator's listener acts on; the reference is fixed at
 * construction.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The item animator's listener: the list whose finished animated views it takes away.
 */
public class AnimatorHost {
    public final RecyclerView recyclerView;

    public AnimatorHost(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
