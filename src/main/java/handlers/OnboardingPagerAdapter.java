/*
 * Supplies a ViewPager2 with the guide pages by inflating one layout per position from the PAGES
 * table. The page count and the inflated layout both come from that same array, so a layout added
 * there becomes a page.
 */
package handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

/** The guide's three pages. */
public final class OnboardingPagerAdapter extends ViewPager2.Adapter {
    private static final int[] PAGES = {R.layout.how_to_use_page1, R.layout.how_to_use_page2, R.layout.how_to_use_page3};
    public final Context context;

    public OnboardingPagerAdapter(Context context, Object host) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }

    @Override
    public View createPage(ViewGroup parent, int position) {
        // The position indexes PAGES directly, so only 0 to 2 are valid. attachToRoot is false
        // because the pager adds the view itself.
        return LayoutInflater.from(context).inflate(PAGES[position], parent, false);
    }
}
