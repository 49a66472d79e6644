// Stand-in for androidx.recyclerview's RecyclerView as built into this app (the served releases lack
// the short members J, c0, d0, B, y, o, G): a ViewGroup whose children carry their holder in
// ItemLayoutParams, with its child helper (B) and recycler (y).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.ChildBucket;
import app.recycler.ItemLayoutParams;
import app.recycler.ProxyHolder;
import app.recycler.ViewCache;
import app.recycler.ViewHolder;

public class RecyclerView extends ViewGroup {
    public static final long NO_ID = -1;
    public final support.CompatHelper B = new support.CompatHelper(new ProxyHolder(0, this), new ChildBucket(), 0);
    public final ViewCache y = new ViewCache();
    // Depth of c0 calls not yet ended by d0.
    private int layoutHeld;

    public RecyclerView(Context context) {
        super(context);
    }

    // The holder of a child view.
    public static ViewHolder J(View view) {
        return view == null ? null : ((ItemLayoutParams) view.getLayoutParams()).holder;
    }

    public void G(ViewHolder viewHolder) {
        y.recycle(viewHolder);
    }

    // c0 and d0 bracket a change of children; d0(true) lays the list out again once the last ends.
    public void c0() {
        layoutHeld++;
    }

    public void d0(boolean performLayout) {
        if (--layoutHeld == 0 && performLayout) {
            requestLayout();
        }
    }

    // A child is about to be detached; the stand-in has no adapter or listeners to tell.
    public void o(View child) {
    }

    @Override
    public void removeDetachedView(View child, boolean animate) {
        // RecyclerView first checks that the holder was temporarily detached and throws if not,
        // while this stub goes straight to ViewGroup.
        super.removeDetachedView(child, animate);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
