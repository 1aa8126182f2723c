/*
 * Logs in by device before each test, then drives the order and buy record view models against the
 * shared server: listing packages, creating an order and reading its pay string, and finding that
 * order among the buy records.
 */
package com.belbezo.proxy.network;

import static com.belbezo.proxy.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.TestServer;
import com.belbezo.proxy.bean.BuyBean;
import com.belbezo.proxy.bean.BuyRecordBean;
import com.belbezo.proxy.bean.OrderBean;
import com.belbezo.proxy.order.OrderViewModelProxy;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.user.UserViewModelProxy;
import com.belbezo.proxy.viewmodel.record.BuyRecordViewModel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest extends TestServer {

    private final OrderViewModelProxy order = new OrderViewModelProxy();

    @Before
    public void deviceLogin() {
        // Order calls need a session, so before each test the agreement is set, crash reporting is
        // started and a device login is awaited.
        AppSettings.getInstance().setAgreed(true);
        BeeApplication.initCrashReporting();
        UserViewModelProxy user = new UserViewModelProxy();
        user.codeLogin();
        await(user.codeLoginResult);
    }

    @Test
    public void packagesAreListed() {
        order.loadBuyList();
        List<BuyBean> packages = await(order.buyListResult);
        assertEquals(3, packages.size());
        // price in fen, shown in yuan
        assertEquals("25", packages.get(0).getPrice());
    }

    @Test
    public void createdOrderIsPaidWithItsPrepayString() {
        order.createOrder("2");
        OrderBean created = await(order.createOrderResult);
        // The detail call takes the order id as a string.
        order.loadOrderDetail(created.getId() + "");
        OrderBean pay = await(order.orderDetailResult);
        // The pay string begins with the order's own serial as its first field.
        assertTrue(pay.getInfo().startsWith("out_trade_no=" + created.getOrderSn() + "&"));
    }

    @Test
    public void createdOrderIsInTheBuyRecords() {
        order.createOrder("1");
        OrderBean created = await(order.createOrderResult);
        BuyRecordViewModel records = new BuyRecordViewModel();
        records.loadBuyRecords();
        List<BuyRecordBean> list = await(records.buyRecordResult);
        // The newest record is taken from the end of the list, so this relies on the list ending
        // with the order just made.
        BuyRecordBean last = list.get(list.size() - 1);
        assertEquals(created.getOrderSn(), last.getOrderSn());
        assertEquals("月卡", last.getTitle());
        assertEquals(25, last.getPrice());
        assertEquals(0, last.getStatus());
    }
}
