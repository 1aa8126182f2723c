/*
 * Tests that MainActivity's tab bar and view pager follow each other, that a bus message returns
 * both to the first page, and that the first back press only warns. It also provides
 * loginFreshUser and openMain, which other test classes in the package import. loginFreshUser has
 * to run before openMain: it sets the agreement flag and crash reporting, registers a unique
 * email, logs in, fetches the user's info and waits for the country list. Each await blocks until
 * its LiveData result arrives.
 */
package com.belbezo.proxy.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.user.UserViewModelProxy;
import com.flyco.tablayout.CommonTabLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestServer {

    /** As the start screen leaves things: agreed, a fresh (non-VIP) user logged in and cached, lines fetched. */
    static UserViewModelProxy loginFreshUser() {
        // The agreement flag and crash reporting are set before any request, in the state the
        // start screen would leave behind.
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
        UserViewModelProxy vm = new UserViewModelProxy();
        // nanoTime makes the address unique on each call, so registration never collides with an
        // account made by an earlier test.
        String email = "main" + System.nanoTime() + "@example.com";
        // Each step waits for its result before the next one starts: login needs the registered
        // account, and the info fetch needs the login.
        vm.registerEmail(email, "pw1");
        TestServer.await(vm.registerEmailResult);
        vm.passwordLogin(email, "pw1");
        TestServer.await(vm.passwordLoginResult);
        vm.fetchUserInfo();
        TestServer.await(vm.userInfoResult);
        CountryCache.getInstance().fetchCountries();
        TestServer.idleUntil(() -> CountryCache.getInstance().getCountries() != null);
        return vm;
    }

    /**
     * The same intent-capture pattern as elsewhere: start fires from a plain host, and the
     * captured intent builds the screen.
     */
    static MainActivity openMain() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(host);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tabBarAndPagerStayInStep() {
        loginFreshUser();
        MainActivity main = openMain();
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, pager.getCurrentItem());

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The opposite direction: moving the pager updates the selected tab.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());

        // postValue reaches observers only through the main looper, hence the idle before the
        // asserts.
        LiveDataBus.get().with("no_update_app").postValue(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getCurrentTab());

        // the first back only warns (a second one within 2 s ends the process through AppUtils.exitApp)
        ShadowToast.reset();
        // onKeyDown is called directly with a back key-down event rather than through the window.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", TestServer.awaitToast());
        assertFalse(main.isFinishing());
    }
}
