/*
 * Shows the cached countries as an expandable list and lets the user pick a server line. Tapping a
 * country row opens it and closes every other row. LineCountryAdapter shows a country's nested
 * lines only while that country is marked selected. Tapping a line in an open row reaches
 * onLineSelected through lineListener, which records the choice and leaves the screen.
 */
package com.belbezo.proxy.ui.line.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.BaseRecyclerBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.CountryBean;
import com.belbezo.proxy.bean.ServerLineBean;
import com.belbezo.proxy.callback.LineSelectListener;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.storage.GlobalSwitchCache;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.ui.line.adapter.LineCountryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 线路选择
 */
public class LineActivity extends BaseActivity<BaseRecyclerBinding> {

    private LineCountryAdapter adapter;
    /**
     * Replaced in initView by the cached list, and that same list is handed to the adapter, so
     * onCountryItemClick edits the objects the rows show.
     */
    private List<CountryBean> countries = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LineActivity.class));
    }

    /**
     * Built at construction, so it already exists when initView hands it to the adapter;
     * LineCountryAdapter calls it with the country and the tapped line.
     */
    private final LineSelectListener lineListener = this::onLineSelected;

    private void onCountryItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Accordion rule, at most one country open: tapping an open row closes it, and tapping a
        // closed one opens it and closes the rest. The whole list is then redrawn so every row
        // rereads isSelect.
        for (int i = 0; i < countries.size(); i++) {
            if (i == position) {
                countries.get(position).setSelect(!countries.get(position).isSelect());
            } else {
                countries.get(i).setSelect(false);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleView.statusBarView);
        binding.titleView.backButton.setOnClickListener(clickListener);
        binding.titleView.titleText.setText("线路选择");

        countries = CountryCache.getInstance().getCountries();
        adapter = new LineCountryAdapter(countries);
        adapter.setLineListener(lineListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onCountryItemClick);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_line;
    }

    /**
     * Stores the chosen line id as selectedLineId, which LineAdapter compares against to mark
     * the current line. It then posts the line on "select_line" and closes the screen.
     */
    private void onLineSelected(CountryBean country, ServerLineBean line) {
        GlobalSwitchCache.selectedLineId = line.getId();
        LiveDataBus.get().with("select_line").postValue(line);
        finish();
    }

    /**
     * 点击事件
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = view -> {
        if (view.getId() == R.id.back_button) {
            finish();
        }
    };

}
