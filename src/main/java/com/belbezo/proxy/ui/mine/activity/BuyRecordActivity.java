/*
 * Shows the user's purchase records in a list. initView wires the adapter to recordList, opens a
 * progress dialog, asks the view model to load records and subscribes to buyRecordResult.
 * onRecordsLoaded closes the dialog and then either fills the adapter or sets an empty view. The
 * empty view's button makes a LiveDataBus post and closes the screen.
 */
package com.belbezo.proxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.belbezo.proxy.common.LiveDataBus;
import com.blankj.utilcode.util.ObjectUtils;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.BuyRecordBean;
import com.belbezo.proxy.binding.TitledRecyclerBindingBase;
import com.belbezo.proxy.viewmodel.record.BuyRecordViewModel;
import com.belbezo.proxy.ui.mine.adapter.BuyRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class BuyRecordActivity extends BaseActivity<TitledRecyclerBindingBase> {

    private BuyRecordViewModel viewModel = new BuyRecordViewModel();
    /**
     * The adapter is built on this same list instance. onRecordsLoaded clears and refills it in
     * place before passing it back through setList.
     */
    private List<BuyRecordBean> recordList = new ArrayList<>();
    private BuyRecordAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BuyRecordActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case 2131231057:
                finish();
                break;
            case 2131231394:
                // Posts 1 under "no_update_app", the same key and value the non-VIP connect path
                // uses, then closes this screen.
                LiveDataBus.get().with("no_update_app").postValue(1);
                finish();
                break;
        }
    };

    private void onRecordsLoaded(List<BuyRecordBean> data) {
        stopProgressDialog();
        recordList.clear();
        recordList.addAll(data);
        // When ObjectUtils.isNotEmpty rejects the loaded list, the empty view is shown instead.
        if (ObjectUtils.isNotEmpty(recordList)) {
            adapter.setList(recordList);
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // The empty view has its own button, wired to the same listener. Tapping it makes the same
        // LiveDataBus post as the non-VIP path in SpeedFragment, then closes the screen.
        View view = getLayoutInflater().inflate(2131427434, null, false);
        view.findViewById(2131231394).setOnClickListener(clickListener);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBinding.titleBar);
        binding.titleBinding.backButton.setOnClickListener(clickListener);
        binding.titleBinding.titleText.setText("购买记录");
        adapter = new BuyRecordAdapter(recordList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        // The dialog opened here is closed only in onRecordsLoaded, when buyRecordResult delivers.
        startProgressDialog(true);
        // The load is requested before observeRecords subscribes; its result reaches
        // onRecordsLoaded through buyRecordResult.
        viewModel.loadBuyRecords();
        observeRecords();
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427376;
    }

    public void observeRecords() {
        viewModel.buyRecordResult.observe(this, this::onRecordsLoaded);
    }
}
