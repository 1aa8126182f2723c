/*
 * Keeps the country list in the default MMKV store as JSON under SPEED_LINE. fetchCountries
 * requests it from LineApi on an IO thread, passes it through ResultTransformer, and hands it to
 * the main thread, where onSuccess stores it with saveCountries. getCountries rebuilds the list
 * from that JSON, and initKv must run before either one.
 */
package com.belbezo.proxy.storage;

import static com.belbezo.proxy.common.KvCode.SPEED_LINE;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.belbezo.proxy.bean.CountryBean;
import com.belbezo.proxy.network.ResultTransformer;
import com.belbezo.proxy.api.user.LineApi;
import com.belbezo.proxy.network.ui.BaseObserver;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 线路配置
 */
public class CountryCache {

    //单例模式
    private static CountryCache instance = null;

    public static CountryCache getInstance() {
        if (null == instance) {
            synchronized (CountryCache.class) {
                if (null == instance) instance = new CountryCache();
            }
        }
        return instance;
    }

    private MMKV kv;

    public void initKv() {
        if (kv == null) {
            kv = MMKV.defaultMMKV();
        }
    }

    // Retrieve from api
    public void fetchCountries() {
        // The Disposable from onStart is not kept, so the request cannot be cancelled here, and
        // only the success path writes the cache; otherwise the previous list stays.
        LineApi.Factory.create().lineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new BaseObserver<List<CountryBean>>() {
                    @Override
                    public void onStart(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<CountryBean> countryBeans) {
                        saveCountries(countryBeans);
                    }
                });
    }

    // Cache を保存
    public void saveCountries(List<CountryBean> countries) {
        kv.encode(SPEED_LINE, GsonUtils.toJson(countries));
    }

    // Cache から取得
    public List<CountryBean> getCountries() {
        // The anonymous TypeToken keeps the List<CountryBean> element type, so Gson builds
        // CountryBean objects rather than generic maps.
        return GsonUtils.fromJson(kv.decodeString(SPEED_LINE),
                new TypeToken<List<CountryBean>>(){}.getType());
    }
}
