// Stand-in for ViewPager2's accessibility provider: the pager it acts on.
package paging;

import androidx.viewpager2.widget.ViewPager2;

public class PagerAccessibilityHelper {
    public final ViewPager2 pager;

    public PagerAccessibilityHelper(ViewPager2 pager) {
        this.pager = pager;
    }
}
