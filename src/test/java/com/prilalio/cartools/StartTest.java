package com.prilalio.cartools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.prilalio.cartools.ui.activity.GuideActivity;
import com.prilalio.cartools.ui.activity.LoginTypeChooseActivity;
import com.prilalio.cartools.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Seed;

/** The start: splash, the guide on first use, then the choice of how to sign in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.fresh(Seed.empty());
    }

    private static Intent nextOf(Activity activity) {
        // Runs the tasks queued on the main looper, so a start posted from them is recorded before
        // the shadow is asked.
        shadowOf(Looper.getMainLooper()).idle();
        // Hands out each recorded start once and returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View visibleStart(View v) {
        // Depth-first, so the first matching view wins: isShown also rejects a start view under a
        // hidden ancestor, and null comes back when none qualifies.
        if (v.getId() == R.id.tv_start && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = visibleStart(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void firstStartGoesThroughTheGuideToTheSignInChoice() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = nextOf(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages asserted above; idling lets the page change settle
        // before the search.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        visibleStart(pager).performClick();
        assertEquals(LoginTypeChooseActivity.class.getName(), nextOf(activity).getComponent().getClassName());

        // the guide is shown once: the next start goes straight to the sign-in choice
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Depends on what the first pass left behind in this same test, since the setup puts back
        // no first-use state between the two splashes.
        assertEquals(LoginTypeChooseActivity.class.getName(), nextOf(again).getComponent().getClassName());
    }
}
