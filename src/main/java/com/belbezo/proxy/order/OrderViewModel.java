package com.belbezo.proxy.order;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseModel;
import com.belbezo.proxy.bean.BuyBean;
import com.belbezo.proxy.bean.OrderBean;
import com.belbezo.proxy.network.ResultTransformer;
import com.belbezo.proxy.api.user.OrderApi;
import com.belbezo.proxy.network.ui.BaseObserver;

import java.util.List;

public class OrderViewModel extends BaseModel {
    public MutableLiveData<List<BuyBean>> buyListResult = new MutableLiveData<>();
    public MutableLiveData<OrderBean> createOrderResult = new MutableLiveData<>();
    public MutableLiveData<OrderBean> orderDetailResult = new MutableLiveData<>();

    /**
     * 获取套餐列表
     */
    public void loadBuyList() {
        OrderApi.Factory.create().packageList()
                .subscribeOn(d.a.f0.a.b())
                .observeOn(d.a.x.b.a.a())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<List<BuyBean>>() {
                    @Override
                    public void onStart(d.a.y.b disposable) {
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
        OrderApi.Factory.create().createOrder(productId)
                .subscribeOn(d.a.f0.a.b())
                .observeOn(d.a.x.b.a.a())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<OrderBean>() {
                    @Override
                    public void onStart(d.a.y.b disposable) {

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
        OrderApi.Factory.create().aliPay(orderId)
                .subscribeOn(d.a.f0.a.b())
                .observeOn(d.a.x.b.a.a())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<OrderBean>() {
                    @Override
                    public void onStart(d.a.y.b disposable) {
                    }

                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        orderDetailResult.setValue(orderBean);
                    }
                });
    }
}
