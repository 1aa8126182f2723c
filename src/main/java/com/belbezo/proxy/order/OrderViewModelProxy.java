/*
 * Exposes OrderViewModel's three result streams and forwards package listing, order creation and
 * order lookup calls to it unchanged.
 */
package com.belbezo.proxy.order;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseViewModel;
import com.belbezo.proxy.bean.BuyBean;
import com.belbezo.proxy.bean.OrderBean;

import java.util.List;

public class OrderViewModelProxy extends BaseViewModel<OrderViewModel> {

    public MutableLiveData<List<BuyBean>> buyListResult;

    public MutableLiveData<OrderBean> createOrderResult;

    public MutableLiveData<OrderBean> orderDetailResult;

    /**
     * Copies references, not values, so anything the model sets later appears in these fields;
     * model must be non-null by the time this body runs.
     */
    public OrderViewModelProxy() {
        buyListResult = model.buyListResult;
        createOrderResult = model.createOrderResult;
        orderDetailResult = model.orderDetailResult;
    }

    /**
     * Each proxy gets its own OrderViewModel, so separate proxies never share results.
     */
    @Override
    protected OrderViewModel createModel() {
        return new OrderViewModel();
    }


    public void loadOrderDetail(String orderId) {
        model.loadOrderDetail(orderId);
    }

    public void createOrder(String productId) {
        model.createOrder(productId);
    }

    public void loadBuyList() {
        model.loadBuyList();
    }
}
