/*
 * Fetches the home screen's message list and banner through MessageApi and publishes each
 * successful response into a LiveData field that screens observe. Both requests use the same
 * chain: the call is subscribed on the IO scheduler, delivered on the Android main thread, passed
 * through ResultTransformer, then consumed by a BaseObserver whose onSuccess writes the value.
 * Failures never touch the LiveData, so observers only ever see the latest successful response.
 */
package com.belbezo.proxy.home;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseModel;
import com.belbezo.proxy.bean.BannerBean;
import com.belbezo.proxy.bean.ListBean;
import com.belbezo.proxy.network.ResultTransformer;
import com.belbezo.proxy.api.user.MessageApi;
import com.belbezo.proxy.network.ui.BaseObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class HomeViewModel extends BaseModel {
    public MutableLiveData<ListBean> messageListResult = new MutableLiveData<>();
    public MutableLiveData<BannerBean> bannerResult = new MutableLiveData<>();

    /**
     * 请求消息列表
     */
    public void loadMessages() {
        // MessageApi is obtained from its Factory on every call, and observeOn(mainThread) is what
        // allows setValue in onSuccess, since LiveData.setValue must run on the main thread.
        MessageApi.Factory.create().msgList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<ListBean>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ListBean messages) {
                        messageListResult.setValue(messages);
                    }
                });

    }

    /**
     * 请求首页banner
     */
    public void loadBanner(String type) {
        // type is forwarded unchanged to swiper, and each response replaces bannerResult, so only
        // the most recent banner is kept.
        MessageApi.Factory.create().swiper(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<BannerBean>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(BannerBean bannerBean) {
                        bannerResult.setValue(bannerBean);
                    }
                });
    }
}
