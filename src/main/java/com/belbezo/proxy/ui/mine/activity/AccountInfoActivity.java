/*
 * Lists account actions: back, logout, binding an email and changing the password, all routed
 * through one click listener keyed on view id. The bind-email and logout rows are rechecked on
 * each resume from AppSettings, so a newly stored email shows without recreating the screen.
 * Logout clears stored session and user data and opens LoginActivity.
 */
package com.belbezo.proxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.binding.ActivityAccountInfoBinding;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.UserCache;
import com.belbezo.proxy.ui.account.activity.LoginActivity;
import com.belbezo.proxy.ui.main.activity.MainActivity;

public class AccountInfoActivity extends BaseActivity<ActivityAccountInfoBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountInfoActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case 2131231057:
                finish();
                break;
            case 2131231349:
                // Logout clears the session and the user cache, then starts LoginActivity before
                // calling ActivityUtils.finishActivity with MainActivity. The login type is set to true between the two
                // clears.
                AppSettings.getInstance().clearSession();
                AppSettings.getInstance().setLoginType(true);
                UserCache.getInstance().clearUser();
                LoginActivity.start(mActivity);
                // Only MainActivity is passed to finishActivity; this activity isn't finished in
                // this branch.
                ActivityUtils.finishActivity(MainActivity.class);
                break;
            case 2131230877:
                BindEmailActivity.start(mActivity);
                break;
            case 2131230878:
                // Changing the password requires an email on the cached user; if ObjectUtils.isEmpty rejects it,
                // the user is told to bind one first.
                if (ObjectUtils.isEmpty(UserCache.getInstance().getUser().getEmail())) {
                    ToastUtils.showShort("请先绑定邮箱");
                    return;
                }
                ModifyPassowrdActivity.start(mActivity);
                break;
        }
    };

    private void refreshBindState() {
        // Rows are only hidden (bind email) or shown (logout) here, never switched back, so each
        // change holds until the activity is recreated.
        if (ObjectUtils.isNotEmpty(AppSettings.getInstance().getEmail())) {
            binding.bindEmailView.setVisibility(View.GONE);
        }
        if (AppSettings.getInstance().isLoggedIn()) {
            binding.logoutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBinding.titleBar);
        binding.titleBinding.titleText.setText("账户设置");
        binding.titleBinding.backButton.setOnClickListener(clickListener);
        binding.logoutView.setOnClickListener(clickListener);
        binding.bindEmailView.setOnClickListener(clickListener);
        binding.changePasswordView.setOnClickListener(clickListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume refreshes the rows when the user returns, for example after
        // BindEmailActivity finishes.
        refreshBindState();
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427374;
    }
}
