/*
 * Declares one Retrofit endpoint that posts to lineList with no body and emits the wrapped list of
 * CountryBean entries as an RxJava Observable; Factory builds it through HttpManager.
 */
package com.belbezo.proxy.api.user;

import com.belbezo.proxy.base.BaseResponseBean;
import com.belbezo.proxy.bean.CountryBean;
import com.belbezo.proxy.storage.HttpManager;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface LineApi {
    @POST("lineList")
    Observable<BaseResponseBean<List<CountryBean>>> lineList();

    class Factory {
        public static LineApi create() {
            return HttpManager.getInstance().getService(LineApi.class, "");
        }
    }
}
