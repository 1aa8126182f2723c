/*
 * Declares Retrofit endpoints for the message list and for banner data, the banner request
 * form-encoding a position value; Factory obtains the implementation from HttpManager.
 */
package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.BannerBean;
import com.belbezo.proxy.bean.ListBean;
import com.belbezo.proxy.storage.HttpManager;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {
    @POST("msg_list")
    Observable<BaseResponseBean<ListBean>> msgList();

    /**
     * The position string is sent unchanged as a single form field.
     */
    @FormUrlEncoded
    @POST("swiper")
    Observable<BaseResponseBean<BannerBean>> swiper(@Field("position") String position);

    class Factory {
        public static MessageApi create() {
            return HttpManager.getInstance().getService(MessageApi.class, "");
        }
    }
}
