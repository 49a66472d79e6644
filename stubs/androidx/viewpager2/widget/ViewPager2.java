// Stand-in for androidx.viewpager2's ViewPager2 as built into this app (the served releases lack the
// short members O and b): a FrameLayout that shows the page view its Adapter makes for the current item.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager2 extends FrameLayout {
    // User input enabled.
    public boolean O = true;
    private Adapter adapter;
    private int currentItem = -1;
    private final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        currentItem = -1;
        b(0);
        // As the pager's first layout does, callbacks registered by then hear of the first page.
        post(() -> dispatchSelected(currentItem));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // This stub switches at once and calls only onPageSelected, while ViewPager2 scrolls
        // smoothly and also reports scroll events.
        b(item);
    }

    // Shows the page at item (kept within the adapter's pages) and tells the callbacks.
    public void b(int item) {
        // With no pages this stub still asks the adapter for page 0, while ViewPager2 then leaves
        // the pager unchanged.
        int page = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (page == currentItem) {
            return;
        }
        currentItem = page;
        removeAllViews();
        addView(adapter.createPage(this, page), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dispatchSelected(page);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void dispatchSelected(int page) {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(page);
        }
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        // The view of the page at position, laid out in parent.
        public abstract View createPage(ViewGroup parent, int position);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
