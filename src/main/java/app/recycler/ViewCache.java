/*
 * Keeps two lists of ViewHolders. unscrap removes a holder from scrap. recycle clears the holder's
 * owner and appends it to pool.
 */
package app.recycler;

import java.util.ArrayList;

/**
 * The list's recycler: holders scrapped during a layout, and the pool of recycled holders.
 */
public class ViewCache {
    public final ArrayList<ViewHolder> scrap = new ArrayList<>();
    public final ArrayList<ViewHolder> pool = new ArrayList<>();

    public void unscrap(ViewHolder viewHolder) {
        scrap.remove(viewHolder);
    }

    // A recycled holder belongs to no list until it is used again.
    public void recycle(ViewHolder viewHolder) {
        viewHolder.owner = null;
        pool.add(viewHolder);
    }
}
