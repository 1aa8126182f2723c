/*
 * Lets the user pick which installed non-system apps are accelerated. loadApps builds a sectioned
 * list on an io thread: a checked header followed by apps in the allowed-packages setting, then an
 * unchecked header followed by apps in neither setting; apps in the disallowed setting are left
 * out. That list fills both sections, the activity's master copy, and the adapter. Tapping a row
 * moves the app between groups, rewrites the allowed-packages setting from sections and posts the
 * row on the allowedPackages bus. Typing in the search box resets the adapter to a copy of
 * sections before filtering it.
 */
package com.belbezo.proxy.ui.mode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.belbezo.proxy.common.LiveDataBus;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.EditListBindingBase;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.AppBean;
import com.belbezo.proxy.bean.AppSectionBean;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.ui.SimpleTextWatcher;
import com.belbezo.proxy.ui.mode.adapter.EditAppAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class EditAppActivity extends BaseActivity<EditListBindingBase> {

    /**
     * Master list in display order. Index 0 is the checked header, so index 1 is the top of the
     * checked group. Search resets the adapter from this list, and saveAllowedApps reads check
     * states from it.
     */
    private ArrayList<AppSectionBean> sections = new ArrayList<>();

    private EditAppAdapter adapter;

    /** The app list load, disposed if the screen is destroyed first. */
    private Disposable appsDisposable;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, EditAppActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = this::handleClick;

    /**
     * position indexes the adapter's current list, which is a filtered one while a search is
     * active.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AppSectionBean data = this.adapter.getItem(position);
        AppBean app = data.getApp();

        // 更新sections中对应应用的勾选状态
        toggleAppCheckState(app.getPackageName());

        // The adapter's rows are the same AppSectionBean objects as in sections, because both were
        // filled from one list or from a shallow clone of it. If isCheck is now true, the row
        // moves to adapter position 1, just under the checked header; otherwise it is appended at
        // the end.
        if (view.getId() == R.id.app_check) {
            if (app.isCheck()) {
                app.setCheck(true);
                this.adapter.removeAt(position);
                this.adapter.addData(1, data);
            } else {
                app.setCheck(false);
                this.adapter.removeAt(position);
                this.adapter.addData(data);
            }
        }

        // The setting is rebuilt from sections, not from the adapter, so it also covers apps
        // hidden by an active search filter.
        saveAllowedApps();
        this.adapter.notifyDataSetChanged();
        LogUtils.e("传递");
        // The bus carries the tapped row itself, not the saved package string; postValue hands it
        // to observers of the allowedPackages key on the main thread.
        LiveDataBus.get().with("allowedPackages").postValue(data);
    }

    /**
     * Only one id is handled, and it closes the screen; any other id falls through to default.
     */
    private void handleClick(View view) {

        switch (view.getId()) {
            case 2131231057:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadApps() {
        // Opened before the scan starts and closed in onNext or onError; onComplete does nothing.
        startProgressDialog(false);
        Observable.create((ObservableEmitter<ArrayList<AppSectionBean>> emitter) -> {
            // AppUtils.getAppsInfo reads every installed package, so the whole scan runs on
            // Schedulers.io and only the finished list is handed to the main thread.
            List<AppUtils.AppInfo> appsInfo = AppUtils.getAppsInfo();

            ArrayList<AppSectionBean> allSections = new ArrayList<>();

            ArrayList<AppSectionBean> checkedList = new ArrayList<>();
            ArrayList<AppSectionBean> unCheckedList = new ArrayList<>();

            // Each group begins with its header, so the merged list reads checked header, checked
            // apps, unchecked header, unchecked apps.
            checkedList.add(new AppSectionBean(true, "已加速应用"));
            unCheckedList.add(new AppSectionBean(true, "未加速应用"));

            // Wrapping the comma-separated setting in commas makes contains match whole names
            // only: an allowed value of "a.b,c.d" becomes ",a.b,c.d,", which contains ",a.b," but
            // not ",a,".
            String allowedPackagesStr = "," + AppSettings.getInstance().getAllowedPackages() + ",";
            String disAllowedPackagesStr = "," + AppSettings.getInstance().getDisallowedPackages() + ",";

            for (AppUtils.AppInfo info : appsInfo) {
                if (info.isSystem())
                    continue;

                // The allowed check runs first, so a package named in both settings lands in the
                // checked group.
                if (allowedPackagesStr.contains("," + info.getPackageName() + ",")) {
                    // 已选择的应用添加到已选择列表
                    AppBean app = new AppBean(info.getName(), info.getIcon(), info.getPackageName(), true);
                    checkedList.add(new AppSectionBean(app));
                } else if (disAllowedPackagesStr.contains("," + info.getPackageName() + ",")) {
                    // 不做任何操作
                } else {
                    // 未选择的应用添加到未选择列表
                    AppBean app = new AppBean(info.getName(), info.getIcon(), info.getPackageName(), false);
                    unCheckedList.add(new AppSectionBean(app));
                }
            }

            // 将已选择和未选择的列表合并到总列表中
            allSections.addAll(checkedList);
            allSections.addAll(unCheckedList);

            emitter.onNext(allSections);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<AppSectionBean>>() {
                    @Override
                    public void onNext(ArrayList<AppSectionBean> list) {
                        // sections is empty until this point because loadApps runs once, from
                        // initView, so index 0 of sections is the checked header.
                        sections.addAll(list);
                        adapter.addData(list);
                        adapter.setEmptyView(2131427438);
                        stopProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        // 不需要处理完成回调
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is closed, and sections and the adapter stay
                        // empty.
                        stopProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so that onDestroy can dispose the subscription.
                        appsDisposable = disposable;
                    }
                });
    }

    /**
     * Finds the first non-header row in sections with this package name and moves it to the other
     * group before flipping its flag. The old state decides the move: a checked app goes to the
     * end, in the unchecked group, and an unchecked one goes to index 1. Example: [checked header,
     * A (checked), unchecked header, B] with B tapped becomes [checked header, B (checked), A
     * (checked), unchecked header]. If no row matches, nothing changes.
     */
    private void toggleAppCheckState(String packageName) {
        AppSectionBean targetSection = null;
        for (AppSectionBean s : sections) {
            // Headers are skipped, so only app rows are compared by package name.
            if (s.isHeader()) {
                continue;
            }
            if (s.getApp().getPackageName().equals(packageName)) {
                targetSection = s;
                break;
            }
        }

        if (targetSection == null) {
            // 未找到匹配的应用
            return;
        }

        // 将目标应用从原来的位置移除
        sections.remove(targetSection);

        if (targetSection.getApp().isCheck()) {
            // 如果之前是勾选状态，将其添加到 {"未勾选"} 尾部
            sections.add(targetSection);
        } else {
            // 如果之前非勾选状态，将其添加到 {"已勾选"} 尾部
            // 注意：确保 {"已勾选"} 组总是在前面
            sections.add(1, targetSection);
        }

        // 更新勾选状态
        targetSection.getApp().setCheck(!targetSection.getApp().isCheck());
    }

    /**
     * Joins the package names of checked app rows, in sections order, with commas and then drops
     * the trailing comma: checked A and B give "A,B". With nothing checked, the setting becomes an
     * empty string.
     */
    private void saveAllowedApps() {
        StringBuilder allowedApps = new StringBuilder();
        for (int i = 0; i < sections.size(); i++) {
            AppSectionBean s = sections.get(i);
            if (s.isHeader()) {
                continue;
            }
            if (s.getApp().isCheck()) {
                allowedApps.append(s.getApp().getPackageName());
                allowedApps.append(",");
            }
        }
        String allowedAppsStr = allowedApps.toString();
        allowedAppsStr = allowedAppsStr.endsWith(",") ?
                allowedAppsStr.substring(0, allowedAppsStr.length() - 1) : allowedAppsStr;

        AppSettings.getInstance().setAllowedPackages(allowedAppsStr);
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427377;
    }

    @Override
    protected void onDestroy() {
        // appsDisposable is set only once the subscription starts. Disposing it keeps a scan that
        // finishes late from writing into the adapter of a destroyed activity.
        if (appsDisposable != null) {
            appsDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(this.binding.titleView.statusBarView);

        this.binding.titleView.backButton.setOnClickListener(clickListener);

        // Created with no list; its rows arrive later from loadApps.
        adapter = new EditAppAdapter(2131427435, 2131427436, null);

        this.binding.listRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        this.binding.listRecycler.setAdapter(adapter);

        this.adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        this.binding.searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 搜索框清空时恢复完整列表. ArrayList.clone gives the adapter its own list object
                // while the items stay shared with sections; the filter reads the adapter's rows,
                // so it is handed the full list first.
                adapter.setList((List<AppSectionBean>) sections.clone());
                if (s.length() != 0) {
                    adapter.getFilter().filter(s);
                }
            }
        });
        // Loading starts last, after the adapter and its listeners exist, because onNext writes
        // straight into the adapter.
        loadApps();
    }
}
