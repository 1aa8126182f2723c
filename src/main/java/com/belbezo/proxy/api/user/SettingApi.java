/*
 * Declares two bodyless Retrofit POST endpoints, one returning an InitBean from setting and one a
 * CheckAppBean from checkNew, both wrapped in BaseResponseBean and created through HttpManager.
 */
package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.CheckAppBean;
import com.belbezo.proxy.bean.InitBean;
import com.belbezo.proxy.storage.HttpManager;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface SettingApi {
    @POST("setting")
    Observable<BaseResponseBean<InitBean>> setting();

    @POST("checkNew")
    Observable<BaseResponseBean<CheckAppBean>> checkNew();

    class Factory {
        public static SettingApi create() {
            return HttpManager.getInstance().getService(SettingApi.class, "");
        }
    }
}
