/*
 * Robolectric tests for the purchase record, message and about screens, each opened through the
 * open and host helpers of AccountScreensTest and checked against what the server from TestServer
 * returns. The @Before method finishes a code login before any test runs. Tests that need data
 * create it first through a view model and wait for its result, so the screen opened next finds
 * it. Views are read only after idleUntil sees the rows the test expects.
 */
package com.belbezo.proxy.ui.mine;

import static com.belbezo.proxy.TestServer.await;
import static com.belbezo.proxy.TestServer.awaitToast;
import static com.belbezo.proxy.TestServer.idleUntil;
import static com.belbezo.proxy.ui.mine.AccountScreensTest.host;
import static com.belbezo.proxy.ui.mine.AccountScreensTest.open;
import static com.belbezo.proxy.ui.mine.AccountScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.WebBean;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.order.OrderViewModelProxy;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.ui.mine.activity.AboutActivity;
import com.belbezo.proxy.ui.mine.activity.BuyRecordActivity;
import com.belbezo.proxy.ui.mine.activity.MessageActivity;
import com.belbezo.proxy.ui.web.activity.UrlWebActivity;
import com.belbezo.proxy.user.UserViewModelProxy;
import com.belbezo.proxy.viewmodel.start.StartViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends TestServer {

    @Before
    public void deviceUser() {
        // Agreement and crash reporting come first, as in the other screen tests. Awaiting
        // codeLoginResult means every test starts with the login finished.
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
        UserViewModelProxy vm = new UserViewModelProxy();
        vm.codeLogin();
        await(vm.codeLoginResult);
    }

    /**
     * Casts the found view to TextView, so the test fails with a NullPointerException if id is
     * missing from row, or a ClassCastException if it names another kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void noRecordsLeadToBuyTab() {
        // Collects every value posted under "no_update_app"; the tap below must add exactly one.
        List<Object> posted = new ArrayList<>();
        LiveDataBus.get().with("no_update_app").observeForever(posted::add);
        posted.clear(); // observeForever hands over the value already there
        BuyRecordActivity records = open(host(), BuyRecordActivity::start, BuyRecordActivity.class).get();
        assertEquals("购买记录", text(records.getWindow().getDecorView(), R.id.title_text));
        // go_buy_button only exists while there are no records (orderIsListed asserts it is absent
        // once an order exists), so waiting for it waits for the empty list.
        idleUntil(() -> records.findViewById(R.id.go_buy_button) != null);

        tap(records, R.id.go_buy_button);
        // List.of(1) passes only for a single post of the value 1; a second post or another value
        // fails.
        assertEquals(List.of(1), posted);
        assertTrue(records.isFinishing());
    }

    @Test
    public void orderIsListed() {
        OrderViewModelProxy order = new OrderViewModelProxy();
        // Creates order "1" and waits for it, so the record screen opened afterwards has exactly
        // one row.
        order.createOrder("1");
        await(order.createOrderResult);
        BuyRecordActivity records = open(host(), BuyRecordActivity::start, BuyRecordActivity.class).get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Waits for both the row count and a bound title, so the row is not read while still
        // empty.
        idleUntil(() -> list.getChildCount() == 1 && list.findViewById(R.id.item_buy_record_title) != null);

        View row = list.getChildAt(0);
        assertEquals("月卡", text(row, R.id.item_buy_record_title));
        assertEquals("¥25", text(row, R.id.item_buy_record_price));
        // The third child of the row holds the order time, which depends on when the test runs, so
        // only its form is checked: digits as yyyy.MM.dd HH:mm:ss with dots, unlike the dashes in
        // the message list.
        assertTrue(((TextView) ((ViewGroup) row).getChildAt(2)).getText().toString()
                .matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // With a record present, the empty-list button must be gone.
        assertNull(records.findViewById(R.id.go_buy_button));
    }

    @Test
    public void messagesAreListed() {
        MessageActivity messages = open(host(), MessageActivity::start, MessageActivity.class).get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // Two messages are expected; checking the count as well as a bound title keeps the asserts
        // from reading a half-filled list.
        idleUntil(() -> list.findViewById(R.id.item_message_title) != null && list.getChildCount() == 2);

        View row = list.getChildAt(0);
        assertEquals("欢迎", text(row, R.id.item_message_title));
        assertEquals("欢迎使用本应用", text(row, R.id.item_message_text));
        assertTrue(((TextView) ((ViewGroup) row).getChildAt(2)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("线路更新", text(list.getChildAt(1), R.id.item_message_title));
    }

    @Test
    public void aboutShowsSettingsServiceAndPages() {
        StartViewModel start = new StartViewModel();
        // Loads init data and waits for it before the about screen opens, since its version and
        // service number are checked next.
        start.loadInit();
        await(start.initResult);
        AboutActivity about = open(host(), AboutActivity::start, AboutActivity.class).get();
        View root = about.getWindow().getDecorView();
        assertEquals("1.0.1", text(root, R.id.version_text));
        // The service number is the second child of service_view, not found by an id of its own.
        assertEquals("10001", ((TextView) ((ViewGroup) root.findViewById(R.id.service_view)).getChildAt(1)).getText().toString());

        // With no QQ package installed, tapping the service row only shows a toast and starts
        // nothing.
        about.findViewById(R.id.service_view).performClick();
        assertEquals("请安装QQ客户端", awaitToast());
        assertNull(shadowOf(about).getNextStartedActivity());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package named com.tencent.mobileqq is enough for the second tap to open
        // the chat link, whose uin=10001 matches the number shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        about.findViewById(R.id.service_view).performClick();
        Intent chat = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat?chat_type=crm&uin=10001&"));

        // Each page link starts UrlWebActivity; assertPage takes the next started intent, so the
        // two checks must run in click order.
        about.findViewById(R.id.protocol_view).performClick();
        assertPage(about, "用户协议", "page/agreement");
        about.findViewById(R.id.privacy_view).performClick();
        assertPage(about, "隐私政策", "page/privacy");
    }

    /**
     * Reads the WebBean under the "bean" extra. The address is the server URL joined to path with
     * no separator added, so it matches only if the app builds it from the same base URL in the
     * same way.
     */
    private static void assertPage(Activity from, String title, String path) {
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(UrlWebActivity.class.getName(), page.getComponent().getClassName());
        WebBean bean = (WebBean) page.getSerializableExtra("bean");
        assertEquals(title, bean.getTitle());
        assertEquals(TestServer.get().getUrl() + path, bean.getContent());
    }
}
