/*
 * Shows a list of messages loaded through HomeViewModelProxy. initView builds the adapter on an
 * empty list, sets an empty view by layout id, starts the load and subscribes to
 * messageListResult. The list inside each delivered ListBean replaces the adapter's items.
 */
package com.belbezo.proxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.ListBean;
import com.belbezo.proxy.bean.MessageBean;
import com.belbezo.proxy.binding.ActivityMessageBinding;
import com.belbezo.proxy.home.HomeViewModelProxy;
import com.belbezo.proxy.ui.mine.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<ActivityMessageBinding> {

    private MessageAdapter adapter;
    private List<MessageBean> messageList = new ArrayList<>();
    private HomeViewModelProxy viewModel = new HomeViewModelProxy();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = v -> {
        // Only the back button uses this listener; any other id passes through the switch without
        // doing anything.
        switch (v.getId()) {
            case 2131231057:
                finish();
                break;
        }
    };

    private void observeMessages() {
        viewModel.messageListResult.observe(this, this::onMessagesLoaded);
    }

    /**
     * Replaces the adapter's items with the list from messageListResult; messageList itself isn't
     * updated.
     */
    private void onMessagesLoaded(ListBean messages) {
        adapter.setList(messages.getList());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBinding.titleBar);
        binding.titleBinding.titleText.setText("消息");
        binding.titleBinding.backButton.setOnClickListener(clickListener);
        adapter = new MessageAdapter(messageList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.recyclerView.setAdapter(adapter);
        // The empty view is set before any data arrives, so it is already in place if the first
        // result has no messages.
        adapter.setEmptyView(2131427437);
        // The load starts before observeMessages subscribes; its result reaches onMessagesLoaded
        // through messageListResult.
        viewModel.loadMessages();
        observeMessages();
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427384;
    }
}
