/*
 * Shows the apps whose package names are stored in AppSettings' allowed packages and keeps the
 * list in step with later edits. initView builds the adapter and starts loadData. loadData splits
 * the comma-separated packages on an IO thread, resolves each one to an AppInfo, and hands the
 * list to the adapter on the main thread. While the fragment lives, the "allowedPackages" bus
 * channel pushes single AppSectionBean changes into upApp, which adds checked apps and removes
 * unchecked ones by package name.
 */
package com.belbezo.proxy.ui.mode.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.belbezo.proxy.common.LiveDataBus;
import com.blankj.utilcode.util.LogUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.FragmentSmartBinding;
import com.belbezo.proxy.base.BaseFragment;
import com.belbezo.proxy.bean.AppBean;
import com.belbezo.proxy.bean.AppSectionBean;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.ui.mode.activity.EditAppActivity;
import com.belbezo.proxy.ui.mode.adapter.SmartAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SmartFragment extends BaseFragment<FragmentSmartBinding> {
    /**
     * Starts empty, so the screen stays blank until loadData delivers or upApp adds a row.
     */
    private List<AppSectionBean> mAppList = new ArrayList<>();
    private SmartAdapter mSmartAdapter;
    // One observer for every onStart (observeForever ignores it when already registered); it
    // also gets each toggle made while the editor is on top, until onDestroy removes it.
    private final androidx.lifecycle.Observer<AppSectionBean> appObserver = this::upApp;

    public static SmartFragment newInstance() {
        Bundle args = new Bundle();
        SmartFragment fragment = new SmartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_smart;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmartAdapter= new SmartAdapter(mAppList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(mSmartAdapter);
        binding.editButton.setOnClickListener(v -> EditAppActivity.start(getActivity()));
        // The full list is read only once per view creation; after that, changes arrive one app at
        // a time through upApp.
        loadData();
    }

    private void loadData() {
        // The body runs on an IO thread because of subscribeOn, and results arrive on the main
        // thread because of observeOn, so adapter and dialog calls in the observer happen on the
        // UI thread.
        Observable<List<AppSectionBean>> observable = Observable.create((ObservableOnSubscribe<List<AppSectionBean>>) emitter -> {
            // With no stored packages the stream completes without onNext, so the adapter keeps
            // its current list and only the dialog is closed.
            if (ObjectUtils.isEmpty(AppSettings.getInstance().getAllowedPackages())) {
                emitter.onComplete();
            } else {
                // The split does no trimming, so "a.b,c.d" gives two lookups. Any name for which
                // getAppInfo returns null is skipped without notice.
                String[] arr = AppSettings.getInstance().getAllowedPackages().split(",");
                List<AppSectionBean> mList = new ArrayList<>();
                for (String pk : arr) {
                    AppUtils.AppInfo appInfo = AppUtils.getAppInfo(pk);
                    if (appInfo != null) {
                        mList.add(new AppSectionBean(new AppBean(appInfo.getName(), appInfo.getIcon(),appInfo.getPackageName())));
                    }
                }
                // onNext is never followed by onComplete here, so the observer must close the
                // dialog in onNext itself.
                emitter.onNext(mList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Observer<List<AppSectionBean>> observer = new Observer<List<AppSectionBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Shows the dialog when the subscription starts; each of onNext, onError and
                // onComplete closes it.
                startProgressDialog(true);
            }

            @Override
            public void onNext(@NonNull List<AppSectionBean> appInfos) {
                mSmartAdapter.setList(appInfos);
                stopProgressDialog();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure only the dialog closes, and the list stays as it was.
                stopProgressDialog();
            }

            @Override
            public void onComplete() {
                stopProgressDialog();
                LogUtils.e("");
            }
        };
        observable.subscribe(observer);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pass the same appObserver instance that observeForever registered, or the
        // registration would outlive the fragment.
        LiveDataBus.get().with("allowedPackages", AppSectionBean.class).removeObserver(appObserver);
    }

    @Override
    public void onStart() {
        super.onStart();
        LiveDataBus.get().with("allowedPackages", AppSectionBean.class).observeForever(appObserver);
    }

    public void upApp(AppSectionBean appBean) {
        LogUtils.e("接收");
        // A checked app is appended with no duplicate check, so the same package sent twice as
        // checked shows twice. An unchecked app removes the first row with a matching package
        // name, and nothing changes if none matches.
        if (appBean.getApp().isCheck()) {
            mSmartAdapter.addData(appBean);
        } else {
            for (AppSectionBean item : mSmartAdapter.getData()) {
                if (item.getApp().getPackageName().equals(appBean.getApp().getPackageName())) {
                    mSmartAdapter.remove(item);
                    mSmartAdapter.notifyDataSetChanged();
                    // Leaving right after remove is required: continuing the for-each over the
                    // modified getData() list would throw ConcurrentModificationException on the
                    // next step.
                    break;
                }
            }
        }
    }
}
