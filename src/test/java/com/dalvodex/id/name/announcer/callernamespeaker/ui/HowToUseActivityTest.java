/*
 * Drives the onboarding guide under Robolectric and checks that both ways out, paging past the
 * last page with Next and tapping Skip, start the home screen and clear the shared
 * AppState.guidePending flag. The setup method raises the flag, builds the activity and idles the
 * main looper so that posted page and dot updates have run before any assertion reads the pager,
 * the dots or the Skip view.
 */
package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.model.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {
    private HowToUseActivity guide;
    private ViewPager2 pager;

    @Before
    public void start() {
        // Raised before the activity is built, so the later checks show that leaving the guide,
        // not the setup, clears the flag.
        AppState.guidePending = true;
        guide = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pager = guide.findViewById(R.id.view_pager);
    }

    private void assertOnHome() {
        // Reads the latest start intent that the shadow recorded; if nothing was started it is
        // null and the chained calls fail the test.
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppState.guidePending);
    }

    @Test
    public void nextPagesThroughThreePagesWithDotsThenOpensHome() {
        View next = guide.findViewById(R.id.tv_next);
        assertEquals(3, guide.dotsIndicator.getChildCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            for (int dot = 0; dot < 3; dot++) {
                assertEquals(dot == page, guide.dotsIndicator.getChildAt(dot).isSelected());
            }
            // The page callback offers Skip on every page but the last.
            assertEquals(page == 2 ? View.INVISIBLE : View.VISIBLE, guide.skipTextView.getVisibility());
            assertTrue(AppState.guidePending);
            // On the third pass the pager is already on page 2, so this click starts home instead
            // of turning a page, which the checks after the loop confirm.
            next.performClick();
        }
        assertEquals(2, pager.getCurrentItem());
        assertOnHome();
    }

    @Test
    public void skipOpensHome() {
        guide.skipTextView.performClick();
        assertOnHome();
    }
}
