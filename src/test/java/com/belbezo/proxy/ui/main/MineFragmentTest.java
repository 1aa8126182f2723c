/*
 * Checks the mine page for a fresh non-VIP user: nickname, expired-membership text, id label, one
 * banner item, and the four menu rows that each launch a screen or the market intent. A tap on the
 * nickname moves the main pager to index 1. The page helper and the login and open helpers come
 * from the other test classes in the package.
 */
package com.belbezo.proxy.ui.main;

import static com.belbezo.proxy.ui.main.BuyFragmentTest.page;
import static com.belbezo.proxy.ui.main.MainActivityTest.loginFreshUser;
import static com.belbezo.proxy.ui.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.UserBean;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.ui.main.fragment.MineFragment;
import com.belbezo.proxy.ui.mine.activity.AboutActivity;
import com.belbezo.proxy.ui.mine.activity.AccountInfoActivity;
import com.belbezo.proxy.ui.mine.activity.BuyRecordActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends TestServer {

    @Test
    public void userBannersMenuAndNicknameToBuy() {
        // The user's info comes from the login helper's last fetch, so the expected nickname and
        // id match what the server returned.
        UserBean user = loginFreshUser().userInfoResult.getValue();
        MainActivity main = openMain();
        View mine = page(main, MineFragment.class);
        TextView nickname = mine.findViewById(R.id.nickname_text);
        RecyclerView menu = mine.findViewById(R.id.menu_recycler);
        // The nickname and the menu rows are filled separately, so both are awaited before any
        // assert.
        TestServer.idleUntil(() -> nickname.length() > 0 && menu.getChildCount() == 4);

        assertEquals(user.getNickName(), nickname.getText().toString());
        TextView expiry = mine.findViewById(R.id.vip_expire_text);
        // A fresh user has never paid, so the expiry text reports an expired membership and is not
        // drawn selected.
        assertEquals("您的会员已过期！", expiry.getText().toString());
        assertFalse(expiry.isSelected());
        assertEquals("ID:" + user.getId(), ((TextView) mine.findViewById(R.id.id_text)).getText().toString());
        assertEquals(1, ((Banner) mine.findViewById(R.id.banner_view)).getRealCount());

        // menu: account, records, about, app store
        menu.getChildAt(0).performClick();
        // Each tap's launch is read by consuming the next started intent, so each check sees only
        // the activity that tap opened.
        assertEquals(AccountInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).performClick();
        assertEquals(BuyRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(2).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(3).performClick();
        // The fourth row opens a market URI built from the app's own package name.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());

        nickname.performClick();
        // Idling lets the pager change after the click has been handled; index 1 is the page a
        // non-VIP connect also leads to.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
