/*
 * Base for item animators: it stores per-kind animation durations, a host listener and a list of
 * pending removals, and leaves animation work to subclasses. Its two concrete helpers run once an
 * animation has finished with a holder. recycleViewHolder hands the holder back to its owner.
 * removeAnimatedView makes the holder recyclable again and takes its view out of the RecyclerView
 * through the child helper.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class ItemAnimator {
    public AnimatorHost listener;
    public ArrayList pendingRemovals;
    public long removeDuration;
    public long moveDuration;
    public long addDuration;
    public long changeDuration;

    /**
     * Returns without doing anything when the holder is ignored, when bit 4 of its flags is set,
     * or when it has no owner; only in the remaining case is the holder passed to its owner's G.
     */
    public static void recycleViewHolder(ViewHolder viewHolder) {
        int flags = viewHolder.flags;
        if (viewHolder.isIgnored()) {
            return;
        }
        if ((flags & 4) != 0 || viewHolder.owner == null) {
            return;
        }
        viewHolder.owner.G(viewHolder);
    }

    public abstract boolean animateChange(ViewHolder viewHolder, ViewHolder viewHolder2, ItemPosition preInfo, ItemPosition postInfo);

    public abstract void endAnimation(ViewHolder viewHolder);

    public abstract void endAnimations();

    public abstract boolean isRunning();

    /**
     * Does nothing at all when no host listener is attached, so a detached animator leaves the
     * holder untouched.
     */
    public final void removeAnimatedView(ViewHolder viewHolder) {
        AnimatorHost animatorHost = this.listener;
        if (animatorHost != null) {
            boolean removed = true;
            viewHolder.setRecyclable(true);
            // The shadowed link is dropped only when this holder is not itself shadowing another
            // one; the shadowing link is cleared in every case.
            if (viewHolder.shadowed != null && viewHolder.shadowing == null) {
                viewHolder.shadowed = null;
            }
            viewHolder.shadowing = null;
            // Bit 16 in the flags makes the method stop here, after the holder is marked
            // recyclable but before its view is removed or recycled.
            if ((viewHolder.flags & 16) != 0) {
                return;
            }
            RecyclerView recyclerView = animatorHost.recyclerView;
            // The c0 and d0 calls on the RecyclerView bracket the removal below, and d0 receives
            // true exactly when the view was not removed.
            recyclerView.c0();
            View view = viewHolder.itemView;
            support.CompatHelper childHelper = recyclerView.B;
            ProxyHolder proxyHolder = (ProxyHolder) childHelper.callback;
            int indexOfChild = ((RecyclerView) proxyHolder.target).indexOfChild(view);
            // A view that is not a child only needs unhiding; removed stays true, so its holder is
            // still unscrapped and recycled.
            if (indexOfChild == -1) {
                childHelper.unhide(view);
            } else {
                ChildBucket bucket = (ChildBucket) childHelper.bucket;
                // A set bit in the bucket at the child's index marks the view as hidden, so it is
                // cleared, unhidden and removed at that index; a visible child is left in place
                // and removed becomes false.
                if (bucket.isSet(indexOfChild)) {
                    bucket.clear(indexOfChild);
                    childHelper.unhide(view);
                    proxyHolder.removeChild(indexOfChild);
                } else {
                    removed = false;
                }
            }
            if (removed) {
                ViewHolder childHolder = RecyclerView.J(view);
                ViewCache cache = recyclerView.y;
                cache.unscrap(childHolder);
                cache.recycle(childHolder);
            }
            recyclerView.d0(!removed);
            // A visible child that was kept but is detached is dropped through removeDetachedView
            // instead.
            if (!removed) {
                if (viewHolder.isDetached()) {
                    recyclerView.removeDetachedView(view, false);
                }
            }
        }
    }
}
