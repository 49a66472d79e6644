/*
 * Advances the how-to-use pager one page per tap. On the last page it opens HomeActivity and
 * clears AppState.guidePending instead of advancing.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HomeActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HowToUseActivity;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

public final class PagerNextClickListener implements View.OnClickListener {
    public final ViewPager2 pager;
    public final HowToUseActivity activity;

    public PagerNextClickListener(ViewPager2 viewPager2, HowToUseActivity howToUseActivity) {
        this.pager = viewPager2;
        this.activity = howToUseActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewPager2 viewPager2 = this.pager;
        int currentItem = viewPager2.getCurrentItem();
        HowToUseActivity howToUseActivity = this.activity;
        howToUseActivity.pagerAdapter.getClass();
        // index 2 is the last guide page
        if (currentItem == 2) {
            // From page 0 a tap shows page 1, and from page 1 it shows page 2; from page 2 this
            // branch runs. The guide activity is not finished here, so it stays on the back stack.
            Intent intent = new Intent(howToUseActivity, HomeActivity.class);
            howToUseActivity.startActivity(intent);
            // guidePending is cleared only after the home screen has been started.
            AppState.guidePending = false;
            return;
        }
        viewPager2.setCurrentItem(currentItem + 1);
    }
}
