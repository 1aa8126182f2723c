/*
 * Loads the purchase record list from OrderRecordApi and publishes it through buyRecordResult. The
 * request runs on the io scheduler and results come back on the main thread, which setValue on
 * MutableLiveData requires.
 */
package com.belbezo.proxy.viewmodel.record;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.api.user.OrderRecordApi;
import com.belbezo.proxy.base.mvvm.BaseModel;
import com.belbezo.proxy.bean.BuyRecordBean;
import com.belbezo.proxy.network.ResultTransformer;
import com.belbezo.proxy.network.ui.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BuyRecordViewModel extends BaseModel {
    public MutableLiveData<List<BuyRecordBean>> buyRecordResult = new MutableLiveData<>();

    /**
     * 获取购买记录
     */
    public void loadBuyRecords() {
        // The Disposable from onStart is not kept, so the request cannot be cancelled from here;
        // only onSuccess sets a value.
        OrderRecordApi.Factory.create().orderList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<List<BuyRecordBean>>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<BuyRecordBean> list) {
                        buyRecordResult.setValue(list);
                    }
                });
    }
}
