/*
 * Declares Retrofit endpoints for email sign-up, email login, automatic login, device-code
 * registration and verification-code requests, each emitting a BaseResponseBean through RxJava;
 * Factory obtains the implementation from HttpManager.
 */
package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.storage.HttpManager;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    /**
     * Retrofit requires FormUrlEncoded on any method with Field parameters, which are then sent as
     * form fields in the request body.
     */
    @FormUrlEncoded
    @POST("regEmail")
    Observable<BaseResponseBean<Void>> regEmail(@Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("emailLogin")
    Observable<BaseResponseBean<LoginBean>> emailLogin(@Field("email") String email, @Field("password") String password);

    @POST("autoLogin")
    Observable<BaseResponseBean<LoginBean>> autoLogin();

    @POST("regDeviceCode")
    Observable<BaseResponseBean<LoginBean>> regDeviceCode();

    @FormUrlEncoded
    @POST("get_code")
    Observable<BaseResponseBean<Void>> getCode(@Field("type") String type, @Field("account") String account);

    class Factory {
        public static LoginApi create() {
            return HttpManager.getInstance().getService(LoginApi.class, "");
        }
    }
}
