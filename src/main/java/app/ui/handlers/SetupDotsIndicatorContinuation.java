/*
 * Coroutine body that attaches the how-to-use screen's dots indicator to its pager. invoke builds
 * a fresh copy through create and runs it with Unit. invokeSuspend does the attach in one step
 * without suspending, so the work is finished when invoke returns.
 */
package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HowToUseActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetupDotsIndicatorContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HowToUseActivity activity;
    public final ViewPager2 pager;

    public SetupDotsIndicatorContinuation(HowToUseActivity howToUseActivity, ViewPager2 viewPager2, Continuation taskContinuation) {
        // Arity 2 matches the two-argument invoke, and create carries the activity and pager into
        // each copy.
        super(2, taskContinuation);
        this.activity = howToUseActivity;
        this.pager = viewPager2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetupDotsIndicatorContinuation continuation = (SetupDotsIndicatorContinuation) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation taskContinuation) {
        return new SetupDotsIndicatorContinuation(this.activity, this.pager, taskContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before the indicator is touched.
        ResultKt.throwOnFailure(obj);
        DotsIndicator dotsView = this.activity.dotsIndicator;
        ViewPager2 viewPager2 = this.pager;
        // dotsIndicator must already be set on the activity when this runs.
        dotsView.attachTo(viewPager2);
        return Unit.INSTANCE;
    }
}
