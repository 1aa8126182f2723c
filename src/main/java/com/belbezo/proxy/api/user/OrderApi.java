/*
 * Declares Retrofit endpoints for creating an order from a package id, requesting Alipay data for
 * an order, and listing packages; each emits an RxJava Observable of BaseResponseBean, and Factory
 * builds them through HttpManager.
 */
package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.BuyBean;
import com.belbezo.proxy.bean.OrderBean;
import com.belbezo.proxy.storage.HttpManager;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {
    /**
     * The Field annotation, not the Java parameter name, sets the form key, so id is sent here as
     * packageId.
     */
    @FormUrlEncoded
    @POST("createOrder")
    Observable<BaseResponseBean<OrderBean>> createOrder(@Field("packageId") String id);

    @FormUrlEncoded
    @POST("aliPay")
    Observable<BaseResponseBean<OrderBean>> aliPay(@Field("orderId") String id);

    @POST("packageList")
    Observable<BaseResponseBean<List<BuyBean>>> packageList();

    class Factory {
        public static OrderApi create() {
            return HttpManager.getInstance().getService(OrderApi.class, "");
        }
    }
}
