/*
 * Drives a web screen with synthetic drags from the left edge and with a back press, and checks
 * which of them finish it. open() builds the screen from an intent carrying a WebBean. swipe()
 * feeds a down event, five moves and an up event, then runs the looper for one second of fake time
 * so that any settle animation can end.
 */
package com.belbezo.proxy.base.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belbezo.proxy.bean.WebBean;
import com.belbezo.proxy.ui.web.activity.UrlWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    private static UrlWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlWebActivity.class)
                .putExtra("bean", new WebBean("网页", "https://example.com/"));
        return Robolectric.buildActivity(UrlWebActivity.class, intent).setup().get();
    }

    /** A drag from the left edge over the given fraction of the width. */
    private static void swipe(Activity screen, float fraction) {
        View root = screen.getWindow().getDecorView();
        float y = root.getHeight() / 2f, to = root.getWidth() * fraction;
        long t = SystemClock.uptimeMillis();
        // The drag starts 2 px from the left edge, and each move adds a fifth of the distance in
        // 16 ms steps; for example, fraction 0.2 on a 400 px wide root ends at x = 82.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 5; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 2 + to * i / 5, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 96, MotionEvent.ACTION_UP, 2 + to, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void edgeSwipePastTheThresholdAndBackCloseTheScreen() {
        UrlWebActivity page = open();
        swipe(page, 0.2f);
        assertFalse(page.isFinishing());
        // A drag of 0.2 keeps the screen and a drag of 0.6 closes it, so the threshold lies
        // between those two fractions.
        swipe(page, 0.6f);
        assertTrue(page.isFinishing());

        // A new screen is needed because the first one is already finishing.
        UrlWebActivity other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
