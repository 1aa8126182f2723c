/*
 * Declares one Retrofit endpoint that posts to orderList without a body and emits the wrapped list
 * of BuyRecordBean entries; Factory obtains the implementation from HttpManager.
 */
package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.BuyRecordBean;
import com.belbezo.proxy.storage.HttpManager;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface OrderRecordApi {
    @POST("orderList")
    Observable<BaseResponseBean<List<BuyRecordBean>>> orderList();

    class Factory {
        public static OrderRecordApi create() {
            return HttpManager.getInstance().getService(OrderRecordApi.class, "");
        }
    }
}
