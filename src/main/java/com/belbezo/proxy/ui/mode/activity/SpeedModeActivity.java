/*
 * Lets the user choose between two mutually exclusive acceleration modes. Each choice updates
 * three things together: the is_global bus value, the GlobalSwitchCache flag, and which option is
 * selected along with the matching fragment in mode_container. initView applies the cached value
 * once, so the screen opens in the saved mode.
 */
package com.belbezo.proxy.ui.mode.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.belbezo.proxy.binding.ActivitySpeeModeBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.storage.GlobalSwitchCache;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.R;
import com.belbezo.proxy.ui.mode.fragment.GlobalFragment;
import com.belbezo.proxy.ui.mode.fragment.SmartFragment;

public class SpeedModeActivity extends BaseActivity<ActivitySpeeModeBinding> {

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = this::handleClick;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, SpeedModeActivity.class));
    }

    /**
     * The two option ids call setGlobalMode with true and with false; one other id closes the
     * screen.
     */
    private void handleClick(View view) {

        switch (view.getId()) {
            case 2131231057:
                finish();
                break;
            case 2131231047:
                setGlobalMode(true);
                break;
            case 2131231048:
                setGlobalMode(false);
                break;
            default:
                break;
        }
    }

    /**
     * setValue updates the bus synchronously, so this must run on the main thread, which the click
     * handler and initView both do. Tapping the option that is already selected still builds a new
     * fragment.
     */
    private void setGlobalMode(boolean isGlobal) {
        LiveDataBus.get().with("is_global").setValue(isGlobal);

        GlobalSwitchCache.getInstance().setGlobal(isGlobal);

        binding.globalOption.setSelected(isGlobal);
        binding.partialOption.setSelected(!isGlobal);
        // replace removes whatever fragment mode_container holds, so only one mode's fragment is
        // shown at a time. commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.mode_container, isGlobal ? GlobalFragment.newInstance() : SmartFragment.newInstance()).commit();
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427388;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(this.binding.titleBar.statusBarView);

        binding.titleBar.titleText.setText("加速模式");

        binding.titleBar.backButton.setOnClickListener(clickListener);
        binding.globalOption.setOnClickListener(clickListener);
        binding.partialOption.setOnClickListener(clickListener);

        // Restores the cached mode, which also writes the same value back to the cache and the bus
        // each time the screen opens.
        setGlobalMode(GlobalSwitchCache.getInstance().isGlobal());
    }
}
