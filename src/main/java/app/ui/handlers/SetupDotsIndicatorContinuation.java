package app.ui.handlers;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvodex.id.name.announcer.callernamespeaker.ui.HowToUseActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import continuation.TaskContinuation;
import functions.TwoArgFunction;
import result.ResultChecks;
import suspending.SuspendBlock;
import unit.NoValue;

public final class SetupDotsIndicatorContinuation extends SuspendBlock implements TwoArgFunction {
    public final HowToUseActivity activity;
    public final ViewPager2 pager;

    public SetupDotsIndicatorContinuation(HowToUseActivity howToUseActivity, ViewPager2 viewPager2, TaskContinuation taskContinuation) {
        super(2, taskContinuation);
        this.activity = howToUseActivity;
        this.pager = viewPager2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetupDotsIndicatorContinuation continuation = (SetupDotsIndicatorContinuation) create(obj, (TaskContinuation) obj2);
        NoValue noValue = NoValue.INSTANCE;
        continuation.invokeSuspend(noValue);
        return noValue;
    }

    @Override
    public final TaskContinuation create(Object obj, TaskContinuation taskContinuation) {
        return new SetupDotsIndicatorContinuation(this.activity, this.pager, taskContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwIfFailure(obj);
        DotsIndicator dotsView = this.activity.dotsIndicator;
        ViewPager2 viewPager2 = this.pager;
        dotsView.attachTo(viewPager2);
        return NoValue.INSTANCE;
    }
}
