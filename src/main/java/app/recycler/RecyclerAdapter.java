/*
 * Base adapter that subclasses complete with the item count, holder creation and binding. Each
 * adapter owns its own observer list and starts without stable ids. The other methods give
 * defaults: NO_ID for item ids, false for holder reuse, and empty lifecycle hooks.
 */
package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapter {
    public final ObserverList observers;
    public boolean hasStableIds;

    public RecyclerAdapter() {
        this.observers = new ObserverList();
        this.hasStableIds = false;
    }

    public abstract int getItemCount();

    /**
     * Returns NO_ID for every position unless a subclass overrides it.
     */
    public long getItemId(int position) {
        return RecyclerView.NO_ID;
    }

    public abstract void onBindViewHolder(ViewHolder viewHolder, int position);

    public abstract ViewHolder onCreateViewHolder(ViewGroup viewGroup);

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Reports false for every holder unless overridden.
     */
    public boolean canReuseViewHolder(ViewHolder viewHolder) {
        return false;
    }

    public void onViewRecycled(ViewHolder viewHolder) {
    }

    public void onViewAttachedToWindow(ViewHolder viewHolder) {
    }
}
