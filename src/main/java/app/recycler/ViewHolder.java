/*
 * Carries one item view together with a flags bitmask, its owning list and its change-animation
 * partners. isIgnored reads bit 128 and isDetached reads bit 256. Only setRecyclable sets and
 * clears bit 16, through a nesting counter.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item's view and its state. Flags: 4 invalid, 16 not recyclable, 128 ignored, 256 detached for
 * the time being.
 */
public class ViewHolder {
    public final View itemView;
    public int flags;
    public RecyclerView owner;
    // The holders linked by a change animation: the old one this one shadows, and its new one.
    public ViewHolder shadowed;
    public ViewHolder shadowing;
    private int notRecyclableCount;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isIgnored() {
        return (flags & 128) != 0;
    }

    public boolean isDetached() {
        return (flags & 256) != 0;
    }

    // Calls nest: the holder is recyclable again once each setRecyclable(false) has its true.
    public void setRecyclable(boolean recyclable) {
        if (recyclable) {
            // A true with no pending false is ignored, so the count never goes negative. For
            // example, false, false, true leaves the count at 1 and bit 16 still set.
            if (notRecyclableCount > 0 && --notRecyclableCount == 0) {
                flags &= ~16;
            }
        } else if (++notRecyclableCount == 1) {
            flags |= 16;
        }
    }
}
