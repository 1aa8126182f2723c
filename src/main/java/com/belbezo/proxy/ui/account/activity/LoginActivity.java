/*
 * Login screen: tapping valueText reads an email from nameEdit and a password from phoneEdit,
 * rejects either being empty with a toast, and otherwise hands both to the view model. initView
 * wires the listener and observes passwordLoginResult with this activity as lifecycle owner, so
 * results reach onLoginSuccess only while the screen is active.
 */
package com.belbezo.proxy.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.binding.ProfileFormBinding2;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.user.UserViewModelProxy;

/**
 * 邮箱密码登录. passwordLogin stores the session; success opens the main screen, which finishes this
 * one. A failed login is toasted with the server's message by BaseObserver.
 */
public class LoginActivity extends BaseActivity<ProfileFormBinding2> {

    /**
     * Created with the activity itself, so each activity instance has its own proxy.
     */
    private final UserViewModelProxy viewModel = new UserViewModelProxy();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    private final View.OnClickListener loginClickListener = v -> {
        String email = binding.nameEdit.getText().toString();
        String password = binding.phoneEdit.getText().toString();
        // ObjectUtils.isEmpty treats only a zero-length string as empty; a string of spaces
        // passes.
        if (ObjectUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入邮箱");
            return;
        }
        if (ObjectUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        viewModel.passwordLogin(email, password);
    };

    private void onLoginSuccess(LoginBean loginBean) {
        // The login bean is not read here; only the arrival of a value matters.
        MainActivity.start(mActivity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.containerLayout);
        binding.valueText.setOnClickListener(loginClickListener);
        viewModel.passwordLoginResult.observe(this, this::onLoginSuccess);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }
}
