/*
 * Tests the buy page hosted in MainActivity: the banner, the package grid, the price label and the
 * pay button that goes through order creation to PayTask. page finds a hosted fragment's view by
 * class and is reused by other test classes in the package; toastAfter clears the toast record,
 * runs an action and waits for the next toast. PayTask's paid answer is a static switch, which
 * unpaid turns off after every test so a later test never inherits a successful payment.
 * mainWithPackages logs in a fresh user, opens the main screen and waits until the three server
 * packages are shown.
 */
package com.belbezo.proxy.ui.main;

import static com.belbezo.proxy.ui.main.MainActivityTest.loginFreshUser;
import static com.belbezo.proxy.ui.main.MainActivityTest.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.BuyBean;
import com.belbezo.proxy.binding.ItemBuyBinding;
import com.belbezo.proxy.order.OrderViewModelProxy;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.ui.main.fragment.BuyFragment;
import com.belbezo.proxy.ui.main.fragment.MineFragment;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BuyFragmentTest extends TestServer {

    /**
     * Returns the view of the first hosted fragment of the given class; a missing fragment throws
     * AssertionError rather than returning null, so the caller fails with the page's name.
     */
    static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not hosted");
    }

    private static String toastAfter(Runnable action) {
        // Clearing first means awaitToast cannot return a toast left over from an earlier step.
        ShadowToast.reset();
        action.run();
        return TestServer.awaitToast();
    }

    @After
    public void unpaid() {
        // JUnit runs this after each test, failed ones included, so the static paid switch is
        // always back off.
        PayTask.answerPaidForTest(false);
    }

    /** A fresh user's main screen once the buy page shows the server's three packages. */
    private static MainActivity mainWithPackages() {
        loginFreshUser();
        MainActivity main = openMain();
        View buy = page(main, BuyFragment.class);
        RecyclerView grid = buy.findViewById(R.id.recycler_view);
        TextView price = buy.findViewById(R.id.price_text);
        // The price and the grid are filled separately, so both are awaited before a test reads
        // the initial selection.
        TestServer.idleUntil(() -> price.length() > 0 && grid.getChildCount() == 3);
        return main;
    }

    @Test
    public void packagesChooseAndPay() {
        MainActivity main = mainWithPackages();
        View buy = page(main, BuyFragment.class);
        RecyclerView grid = buy.findViewById(R.id.recycler_view);
        TextView price = buy.findViewById(R.id.price_text);

        assertEquals(2, ((Banner) buy.findViewById(R.id.banner_view)).getRealCount());
        // the first package is chosen, prices in yuan (2500 fen)
        assertEquals("25", price.getText().toString());
        // getBinding returns the binding attached to the cell's root view, so its fields can be
        // read without searching by id.
        ItemBuyBinding first = DataBindingUtil.getBinding(grid.getChildAt(0));
        assertTrue(first.rootLayout.isSelected());
        assertEquals("月卡", first.nameText.getText().toString());
        assertEquals("¥25", first.priceText.getText().toString());
        assertEquals(View.VISIBLE, first.tipsText.getVisibility());

        // The second package costs 6800 fen, so the price label becomes 6800 / 100 = 68.
        grid.getChildAt(1).performClick();
        // The selection is redrawn after the click has been handled, so the test waits for it.
        TestServer.idleUntil(() -> grid.getChildAt(1).isSelected());
        assertEquals("68", price.getText().toString());
        assertFalse(grid.getChildAt(0).isSelected());
        assertTrue(grid.getChildAt(1).isSelected());

        // createOrder, aliPay, PayTask: the stand-in answers unpaid
        View pay = buy.findViewById(R.id.pay_button);
        // With the switch off, the pay flow ends in the cancelled message.
        assertEquals(main.getString(R.string.pay_cancelled), toastAfter(pay::performClick));

        PayTask.answerPaidForTest(true);
        // Once paid, the user's info is refreshed and the mine page's expiry text gets the member
        // prefix and is drawn selected.
        assertEquals(main.getString(R.string.pay_success), toastAfter(pay::performClick));
        TextView expiry = page(main, MineFragment.class).findViewById(R.id.vip_expire_text);
        TestServer.idleUntil(() -> expiry.getText().toString().startsWith("会员到期："));
        // The text is passed as the message so a failure shows what was actually displayed.
        assertTrue(expiry.getText().toString(), expiry.getText().toString().startsWith("会员到期："));
        assertTrue(expiry.isSelected());
    }

    @Test
    public void theRecommendedPackageIsTheOneChosenAndAnEmptyListChoosesNone() {
        MainActivity main = mainWithPackages();
        View buy = page(main, BuyFragment.class);
        TextView price = buy.findViewById(R.id.price_text);
        // The fragment itself is needed to read its private orderViewModel field, through which
        // lists can be pushed in as if they came from the server.
        Fragment fragment = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BuyFragment).findFirst().get();
        OrderViewModelProxy orders = ReflectionHelpers.getField(fragment, "orderViewModel");

        // the server flags the second package, the cell drawn selected: its price is the one to pay
        orders.buyListResult.setValue(GsonUtils.fromJson("[{\"id\":\"1\",\"price\":\"2500\",\"recommend\":0},"
                + "{\"id\":\"2\",\"price\":\"6800\",\"recommend\":1}]", new TypeToken<List<BuyBean>>() {}.getType()));
        // The package with recommend 1 is the one chosen: 6800 fen shows as 68.
        assertEquals("68", price.getText().toString());

        // With an empty list nothing is chosen, so paying only toasts and asks for a package.
        orders.buyListResult.setValue(new ArrayList<>());
        assertEquals("请选择套餐", toastAfter(buy.findViewById(R.id.pay_button)::performClick));
    }
}
