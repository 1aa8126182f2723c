/*
 * Loads the package list, creates an order for a chosen product and fetches order data through
 * OrderApi, publishing each successful result into its own LiveData field. Every request runs on
 * the IO scheduler, switches to the main thread so setValue is allowed, goes through
 * ResultTransformer and ends in a BaseObserver that writes only on success. The three requests
 * share no state, and a failed request leaves the previous value of its LiveData in place.
 */
package com.belbezo.proxy.order;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseModel;
import com.belbezo.proxy.bean.BuyBean;
import com.belbezo.proxy.bean.OrderBean;
import com.belbezo.proxy.network.ResultTransformer;
import com.belbezo.proxy.api.user.OrderApi;
import com.belbezo.proxy.network.ui.BaseObserver;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class OrderViewModel extends BaseModel {
    /**
     * Stays null until the first successful loadBuyList, then holds the last list received.
     */
    public MutableLiveData<List<BuyBean>> buyListResult = new MutableLiveData<>();
    public MutableLiveData<OrderBean> createOrderResult = new MutableLiveData<>();
    public MutableLiveData<OrderBean> orderDetailResult = new MutableLiveData<>();

    /**
     * 获取套餐列表
     */
    public void loadBuyList() {
        OrderApi.Factory.create().packageList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<List<BuyBean>>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(List<BuyBean> list) {
                        buyListResult.setValue(list);
                    }
                });
    }

    /**
     * 生成套餐订单
     *
     * @param productId 产品id
     */
    public void createOrder(final String productId) {
        // Each call issues a new createOrder request, so calling twice creates two requests and
        // createOrderResult keeps only the OrderBean that arrives last.
        OrderApi.Factory.create().createOrder(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<OrderBean>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        createOrderResult.setValue(orderBean);
                    }
                });
    }

    /**
     * 获取订单详情
     */
    public void loadOrderDetail(String orderId) {
        // The data comes from OrderApi's aliPay request for orderId, and the OrderBean it returns
        // is what orderDetailResult carries.
        OrderApi.Factory.create().aliPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<OrderBean>() {
                    @Override
                    public void onStart(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        orderDetailResult.setValue(orderBean);
                    }
                });
    }
}
