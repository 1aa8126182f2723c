package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.storage.HttpManager;

import d.a.l;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    @FormUrlEncoded
    @POST("regEmail")
    l<BaseResponseBean<Void>> regEmail(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("emailLogin")
    l<BaseResponseBean<LoginBean>> emailLogin(@Field("email") String email, @Field("password") String password);

    @POST("autoLogin")
    l<BaseResponseBean<LoginBean>> autoLogin();

    @POST("regDeviceCode")
    l<BaseResponseBean<LoginBean>> regDeviceCode();

    @FormUrlEncoded
    @POST("get_code")
    l<BaseResponseBean<Void>> getCode(@Field("type") String type, @Field("account") String account);

    class Factory {
        public static LoginApi create() {
            return HttpManager.getInstance().getService(LoginApi.class, "");
        }
    }
}
