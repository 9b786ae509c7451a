/*
 * Checks how GameLoadingProgressBar sets the length of its mask animation and how it stops its
 * scheduled work. Each bar is built on the application context and started by calling
 * onFinishInflate by hand. The duration is then read from the animation on
 * R.id.progress_content_mask_v. The first two tests depend on state that outlives a single bar:
 * what stop() leaves behind decides the duration of the next bar built, so the build, stop, build
 * order matters. The third test hosts the bar in an activity so that it is really attached to and
 * detached from a window.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import com.syvetor.business.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game's loading bar runs its mask over as long as the last load took (10 s the first time). */
@RunWith(RobolectricTestRunner.class)
public class GameLoadingProgressBarTest {

    @Test
    public void maskRunsAsLongAsTheLastLoadTook() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        GameLoadingProgressBar first = new GameLoadingProgressBar(context);
        first.onFinishInflate();
        assertEquals(10000, maskAnimation(first).getDuration());

        // The wait uses real elapsed time rather than looper time, because the next bar's duration
        // must come from an actual 2100 ms wait. That keeps it above the two-second floor shown by
        // the next test.
        Thread.sleep(2100);
        first.stop();

        GameLoadingProgressBar second = new GameLoadingProgressBar(context);
        second.onFinishInflate();
        long duration = maskAnimation(second).getDuration();
        // A range rather than an exact value, because scheduling adds some milliseconds to the
        // 2100 ms sleep. For example, 2134 passes, while 10000 would mean the load time was not
        // kept.
        assertTrue("saved load time " + duration, duration >= 2100 && duration < 10000);
    }

    @Test
    public void aLoadShorterThanTwoSecondsIsNotKept() {
        Context context = RuntimeEnvironment.getApplication();
        GameLoadingProgressBar quick = new GameLoadingProgressBar(context);
        quick.onFinishInflate();
        // Stopped right after starting, so the elapsed time is near 0 ms. That is under two
        // seconds, so the next bar falls back to the 10000 ms default.
        quick.stop();

        GameLoadingProgressBar next = new GameLoadingProgressBar(context);
        next.onFinishInflate();
        assertEquals(10000, maskAnimation(next).getDuration());
    }

    @Test
    public void theTipsStopWhenTheBarLeavesItsWindow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GameLoadingProgressBar bar = new GameLoadingProgressBar(activity);
        activity.setContentView(bar);
        bar.onFinishInflate();
        // One second of looper time lets the attached bar queue its periodic tip work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Swapping the content view detaches the bar from its window. A next-task time of zero
        // afterwards means nothing is left queued on the main looper.
        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * The mask view's running animation, whose duration is what the tests compare.
     */
    private static Animation maskAnimation(GameLoadingProgressBar bar) {
        return bar.findViewById(R.id.progress_content_mask_v).getAnimation();
    }
}
