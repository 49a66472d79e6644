/*
 * Shows HowToUseActivity's skip text on every guide page except the last. With kind 3, target must
 * be that activity; other kinds ignore page changes.
 */
package callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HowToUseActivity;

/** Kind 3: the guide's page changed; Skip is offered on every page but the last. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PageChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.kind) {
            case 3: {
                HowToUseActivity howTo = (HowToUseActivity) this.target;
                int last = howTo.pagerAdapter.getItemCount() - 1;
                // With 4 pages, last is 3: positions 0 to 2 show Skip, and position 3 hides it
                // while INVISIBLE keeps its space.
                howTo.skipTextView.setVisibility(position == last ? View.INVISIBLE : View.VISIBLE);
                break;
            }
        }
    }
}
