/*
 * Gives screens access to HomeViewModel by sharing the model's LiveData objects and forwarding
 * each request call unchanged.
 */
package com.belbezo.proxy.home;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.base.mvvm.BaseViewModel;
import com.belbezo.proxy.bean.BannerBean;
import com.belbezo.proxy.bean.ListBean;

public class HomeViewModelProxy extends BaseViewModel<HomeViewModel> {



    public MutableLiveData<ListBean> messageListResult;


    public MutableLiveData<BannerBean> bannerResult;


    /**
     * The model must already be set when this body runs, and these are shared references, so
     * whatever the model publishes shows up here.
     */
    public HomeViewModelProxy() {
        messageListResult = model.messageListResult;
        bannerResult = model.bannerResult;
    }

    public void loadBanner(String type) {
        model.loadBanner(type);
    }


    public void loadMessages() {
        model.loadMessages();
    }

    @Override
    protected HomeViewModel createModel() {
        return new HomeViewModel();
    }
}
