/*
 * Declares Retrofit endpoints that fetch user info and change credentials: resetting a password,
 * binding an email, and recovering a password with a code; Factory returns the HttpManager-built
 * implementation.
 */
package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.UserBean;
import com.belbezo.proxy.storage.HttpManager;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
    @POST("userInfo")
    Observable<BaseResponseBean<UserBean>> userInfo();

    @FormUrlEncoded
    @POST("resetPwd")
    Observable<BaseResponseBean<Void>> resetPwd(@Field("password") String password);

    /**
     * A Void payload means callers read only the BaseResponseBean envelope for the outcome.
     */
    @FormUrlEncoded
    @POST("bindEmail")
    Observable<BaseResponseBean<Void>> bindEmail(@Field("code") String code, @Field("email") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("forgetPwd")
    Observable<BaseResponseBean<Void>> forgetPwd(@Field("code") String code, @Field("email") String email, @Field("password") String password);

    class Factory {
        public static UserApi create() {
            return HttpManager.getInstance().getService(UserApi.class, "");
        }
    }
}
