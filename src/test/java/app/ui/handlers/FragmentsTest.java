/*
 * Two UI checks. FeatureRowBinder gets its icon resource and both texts before it is attached, and
 * once added to an activity it shows them in its own views. SetupDotsIndicatorContinuation,
 * invoked directly on a running HowToUseActivity, fills the activity's dots indicator with one dot
 * per page of the pager.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import com.dalvodex.id.name.announcer.callernamespeaker.R;
import com.dalvodex.id.name.announcer.callernamespeaker.ui.HowToUseActivity;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feature row fragment's view and the guide's dots continuation. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    @Test
    public void featureRowShowsIconTitleAndSubtitle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeatureRowBinder row = new FeatureRowBinder();
        row.iconRes = R.drawable.ic_settings;
        row.titleText = "Flash on call";
        row.subtitleText = "Blinks the torch";
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, row).commitNow();
        View view = row.getView();
        assertEquals("Flash on call", ((TextView) view.findViewById(R.id.feature_title)).getText().toString());
        assertEquals("Blinks the torch", ((TextView) view.findViewById(R.id.feature_subtitle)).getText().toString());
        ImageView icon = view.findViewById(R.id.feature_icon);
        // The icon is checked by the resource its drawable was created from, not by comparing
        // drawables.
        assertEquals(R.drawable.ic_settings, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dotsContinuationAttachesTheDotsToThePager() {
        HowToUseActivity activity = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        // Draining the main looper lets the activity's posted setup finish before the indicator is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // Clearing the indicator first means the dot count asserted below comes from this one
        // invocation.
        activity.dotsIndicator.removeAllViews();
        SetupDotsIndicatorContinuation block = new SetupDotsIndicatorContinuation(activity, pager, null);
        // Called with two nulls, the continuation still completes and returns Unit.INSTANCE.
        assertEquals(Unit.INSTANCE, block.invoke(null, null));
        // One dot a page of the activity's pager.
        assertEquals(pager.getAdapter().getItemCount(), activity.dotsIndicator.getChildCount());
    }
}
