package com.dalvodex.id.name.announcer.callernamespeaker.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvodex.id.name.announcer.callernamespeaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Intent tapSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.splashLayout).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void tapOpensTheGuideOnFirstLaunchAndHomeAfter() {
        assertEquals(HowToUseActivity.class.getName(), tapSplash().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), tapSplash().getComponent().getClassName());
    }
}
