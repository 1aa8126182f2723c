/*
 * Tests the connect page of MainActivity: the line and mode labels that open their screens,
 * refusal for a non-VIP user, and the full connect cycle for a user who has paid. That cycle
 * covers the staged animations, the delay and speed shown, the running duration clock, the bottom
 * sheet, disconnect, and the clock stopping once the page's view is destroyed. Each test sets main
 * first, and the view and started helpers read from it. runUntil steps the looper clock with
 * frames paused, so the animations advance only as far as the test lets time pass.
 */
package com.belbezo.proxy.ui.main;

import static com.belbezo.proxy.ui.main.MainActivityTest.loginFreshUser;
import static com.belbezo.proxy.ui.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.OrderBean;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.order.OrderViewModelProxy;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.ui.line.activity.LineActivity;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.ui.main.fragment.SpeedFragment;
import com.belbezo.proxy.ui.mode.activity.SpeedModeActivity;
import com.belbezo.proxy.user.UserViewModelProxy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeedFragmentTest extends TestServer {

    /**
     * Set at the start of each test; the helpers below depend on it.
     */
    private MainActivity main;

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    /**
     * Consumes the next started intent, so each call checks a different launch.
     */
    private String started() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Moves the looper clock forward by ms and runs everything that falls due by then.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper in 50 ms steps until done (the animations load on a worker thread). The
     * frames are paused so that they only come as the clock is stepped: by default each frame moves
     * the clock on, and one idle would play an animation through, past the step and the 2 s timer.
     */
    private static void runUntil(BooleanSupplier done) {
        ShadowChoreographer.setPaused(true);
        // At most 400 steps of 50 ms, 20 s of looper time, and the loop stops as soon as done
        // holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idleFor(50);
            try {
                // A real short sleep gives the worker thread that loads the animations time to
                // progress.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Frames are unpaused before the assert, so they run again even when the condition was
        // never met.
        ShadowChoreographer.setPaused(false);
        assertTrue(done.getAsBoolean());
    }

    private void pickLine() {
        // Posts the first line of the first cached country, as if picked on the line screen; the
        // countries were cached by the login helper.
        LiveDataBus.get().with("select_line").postValue(CountryCache.getInstance().getCountries().get(0).getList().get(0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void labelsOpenTheirScreensAndConnectWithoutVipGoesToBuy() {
        loginFreshUser();
        main = openMain();
        TextView line = view(R.id.line_text);
        TextView mode = view(R.id.mode_text);
        View connect = view(R.id.connect_button);

        // no line picked yet: connect asks for one
        connect.performClick();
        assertEquals(LineActivity.class.getName(), started());
        // The line label opens the line screen too, and the mode label opens the mode screen.
        line.performClick();
        assertEquals(LineActivity.class.getName(), started());
        mode.performClick();
        assertEquals(SpeedModeActivity.class.getName(), started());

        pickLine();
        // A true value on "is_global" sets the mode label.
        LiveDataBus.get().with("is_global").postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东京 01", line.getText().toString());
        assertEquals("全局模式", mode.getText().toString());

        // Connect was tapped at the start of the test, so the clock moves past the 1 s window in
        // which a repeat tap is dropped.
        idleFor(1100);
        ShadowToast.reset();
        connect.performClick();
        // Without VIP, connect only toasts and switches the pager to index 1; the button stays and
        // no animation starts.
        assertEquals("请先充值", TestServer.awaitToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) view(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, connect.getVisibility());
        assertEquals(View.GONE, view(R.id.speed_one_anim).getVisibility());
    }

    @Test
    public void vipConnectShowsResultsAndDisconnectResets() {
        UserViewModelProxy user = loginFreshUser();
        main = openMain();
        // pay for a package; only this test makes the billing stand-in answer paid
        OrderViewModelProxy order = new OrderViewModelProxy();
        // An order is created for package "1", then its detail gives the info string that payV2
        // takes.
        order.createOrder("1");
        OrderBean created = TestServer.await(order.createOrderResult);
        order.loadOrderDetail(String.valueOf(created.getId()));
        String info = TestServer.await(order.orderDetailResult).getInfo();
        // The paid switch is on only for this call, and the finally block turns it off even when
        // the assert fails.
        PayTask.answerPaidForTest(true);
        try {
            // "9000" is the resultStatus value this test expects from a paid answer.
            assertEquals("9000", new PayTask(main).payV2(info, true).get("resultStatus"));
        } finally {
            PayTask.answerPaidForTest(false);
        }
        // Refetching the user's info after payment must now report vip 1.
        user.fetchUserInfo();
        assertEquals(1, TestServer.await(user.userInfoResult).getVip());

        pickLine();
        View connect = view(R.id.connect_button);
        connect.performClick();
        // While connecting, the button is hidden, the first animation shows and the line label is
        // disabled.
        assertEquals(View.GONE, connect.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.speed_one_anim).getVisibility());
        assertFalse(view(R.id.line_text).isEnabled());
        // The stages play in order: one, then two, then four, each waited for with the stepped
        // clock.
        runUntil(() -> view(R.id.speed_one_anim).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(R.id.speed_two_anim).getVisibility());
        runUntil(() -> view(R.id.speed_two_anim).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(R.id.speed_four_anim).getVisibility());

        TextView delay = view(R.id.delay_text);
        // The delay is a number in [20, 60), and the ms label repeats it: 35 shows as "35ms".
        int ms = Integer.parseInt(delay.getText().toString());
        assertTrue(ms >= 20 && ms < 60);
        assertEquals(ms + "ms", ((TextView) view(R.id.delay_ms_text)).getText().toString());
        // The download speed shown lies in [70, 90).
        int speed = Integer.parseInt(((TextView) view(R.id.download_speed_text)).getText().toString());
        assertTrue(speed >= 70 && speed < 90);
        assertEquals(View.VISIBLE, view(R.id.delay_chart).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.disconnect_button).getVisibility());
        TextView duration = view(R.id.duration_text);
        String before = duration.getText().toString();
        // Two seconds of looper time must change the duration, which reads as 00:00:ss.
        idleFor(2000);
        assertTrue(duration.getText().toString().matches("00:00:\\d\\d"));
        assertNotEquals(before, duration.getText().toString());

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(view(R.id.bottom_sheet));
        // The sheet starts expanded; the toggle collapses it after 1 s, marks itself selected and
        // hides the detail layout.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        view(R.id.state_toggle).performClick();
        idleFor(1000);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertTrue(view(R.id.state_toggle).isSelected());
        assertEquals(View.INVISIBLE, view(R.id.detail_layout).getVisibility());

        // Disconnect restores the button, hides the last animation, resets the delay to "0", hides
        // the toggle and re-enables the line label.
        view(R.id.disconnect_button).performClick();
        assertEquals(View.VISIBLE, connect.getVisibility());
        assertEquals(View.GONE, view(R.id.speed_four_anim).getVisibility());
        assertEquals("0", delay.getText().toString());
        assertEquals(View.INVISIBLE, view(R.id.state_toggle).getVisibility());
        assertTrue(view(R.id.line_text).isEnabled());
        String stopped = duration.getText().toString();
        // After disconnect the clock has stopped, so the same text remains after 2 s.
        idleFor(2000);
        assertEquals(stopped, duration.getText().toString());

        // the page's view is destroyed while connected: its clock stops
        FragmentManager pages = main.getSupportFragmentManager();
        Fragment speedPage = pages.getFragments().stream().filter(f -> f instanceof SpeedFragment).findFirst().get();
        // Reconnects and waits for the final stage before the page is detached.
        connect.performClick();
        runUntil(() -> view(R.id.speed_four_anim).getVisibility() == View.VISIBLE);
        // commitNow detaches the page synchronously, destroying its view before the clock is read.
        pages.beginTransaction().detach(speedPage).commitNow();
        String left = duration.getText().toString();
        idleFor(2000);
        assertEquals(left, duration.getText().toString());
    }
}
