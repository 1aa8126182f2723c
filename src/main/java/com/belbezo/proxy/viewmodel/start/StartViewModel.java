/*
 * Startup view model with two independent requests on SettingApi: loadInit fetches settings and
 * checkUpdate fetches update information. Each runs on the io scheduler, returns on the main
 * thread through ResultTransformer, and publishes to its own live data from
 * BaseObserver.onSuccess; no order between the two is enforced.
 */
package com.belbezo.proxy.viewmodel.start;

import androidx.lifecycle.MutableLiveData;

import com.belbezo.proxy.api.user.SettingApi;
import com.belbezo.proxy.base.mvvm.BaseModel;
import com.belbezo.proxy.bean.CheckAppBean;
import com.belbezo.proxy.bean.InitBean;
import com.belbezo.proxy.network.ResultTransformer;
import com.belbezo.proxy.network.ui.BaseObserver;
import com.belbezo.proxy.storage.AppSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StartViewModel extends BaseModel {
    /**
     * Each of these is set only from onSuccess below.
     */
    public MutableLiveData<InitBean> initResult = new MutableLiveData<>();
    public MutableLiveData<CheckAppBean> updateCheckResult = new MutableLiveData<>();

    /**
     * 获取配置, cached in AppSettings
     */
    public void loadInit() {
        SettingApi.Factory.create().setting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<InitBean>() {
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(InitBean initBean) {
                        // Cached before publishing, so an observer of initResult can already read
                        // it from AppSettings.
                        AppSettings.getInstance().setInitBean(initBean);
                        initResult.setValue(initBean);
                    }
                });
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        SettingApi.Factory.create().checkNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<CheckAppBean>() {
                    // The Disposable is dropped, so neither call can be cancelled from this class.
                    @Override
                    public void onStart(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(CheckAppBean checkAppBean) {
                        updateCheckResult.setValue(checkAppBean);
                    }
                });
    }
}
