/*
 * Collects an email, a verification code and a password, and moves through the binding steps by
 * observing UserViewModelProxy results registered in initView. Each observer's handler makes the
 * next call, so no step starts without the previous result. A 60-second countdown locks the
 * get-code button after a send. The password field can be switched between masked and plain text.
 */
package com.belbezo.proxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.binding.BindEmailActivityBinding;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.user.UserViewModelProxy;

/**
 * Binding runs in three steps. sendVerifyCode with "change_bind" sends the code. bindEmail binds
 * with code, email and password. passwordLogin then logs in with the same email and password, and
 * a successful login saves the password and closes the screen.
 */
public class BindEmailActivity extends BaseActivity<BindEmailActivityBinding> {

    private String email;
    /**
     * Kept so onDestroy can cancel it. Each delivered send result replaces it with a new timer.
     */
    private CountDownTimer countDownTimer;
    private String verifyCode;
    private String password;
    /**
     * false means the password is masked. The toggle button flips it and mirrors it in the
     * toggle's selected state.
     */
    private boolean passwordVisible = false;
    private final UserViewModelProxy viewModel = new UserViewModelProxy();
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BindEmailActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = v -> {
        if (!DebouncingUtils.isValid(v, 1000)) {
            return;
        }
        switch (v.getId()) {
            case 2131231057:
                finish();
                break;
            case 2131231036:
                passwordVisible = !passwordVisible;
                binding.passwordToggle.setSelected(passwordVisible);
                // When passwordVisible is true, HideReturnsTransformationMethod shows the text as
                // typed; otherwise PasswordTransformationMethod masks it.
                binding.passwordEdit.setTransformationMethod(!passwordVisible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                // Moves the cursor to the end of the text after the transformation is swapped, so
                // typing continues after the last character.
                binding.passwordEdit.setSelection(binding.passwordEdit.getText().toString().length());
                break;
            case 2131231351:
                email = binding.emailEdit.getText().toString();
                // Requesting a code needs only a non-empty email; ObjectUtils.isEmpty rejects both
                // null and an empty string.
                if (ObjectUtils.isEmpty(email)) {
                    ToastUtils.showShort("请输入邮箱");
                    return;
                }
                viewModel.sendVerifyCode("change_bind", email);
                break;
            case 2131231352:
                // These fields are captured at click time. onEmailBound and onBindSuccess
                // reuse email and password, so the login matches what was submitted even if the
                // fields are edited later.
                email = binding.emailEdit.getText().toString();
                verifyCode = binding.codeEdit.getText().toString();
                password = binding.passwordEdit.getText().toString();
                if (ObjectUtils.isEmpty(email)) {
                    ToastUtils.showShort("请输入邮箱");
                    return;
                }
                // The code isn't checked for empty here; only email and password are required
                // before bindEmail.
                if (ObjectUtils.isEmpty(password)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                viewModel.bindEmail(verifyCode, email, password);
                break;
        }
    };

    private void startCountDown() {
        // The timer runs 60000 ms in total and ticks every 1000 ms. Each tick shows the whole
        // seconds left: with 45300 ms remaining, 45300 / 1000 = 45, so the text reads "45s后获取".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                binding.getCodeButton.setText(String.format("%ds后获取", millisUntilFinished / 1000));
                // The button stays disabled while ticks arrive, so it can't request another code
                // and start a second timer until onFinish enables it again.
                binding.getCodeButton.setEnabled(false);
                binding.getCodeButton.setSelected(true);
            }

            @Override
            public void onFinish() {
                binding.getCodeButton.setText("获取验证码");
                binding.getCodeButton.setEnabled(true);
                binding.getCodeButton.setSelected(false);
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }

    private void observeCodeSent() {
        viewModel.sendVerifyCodeResult.observe(this, this::onCodeSent);
    }

    private void onCodeSent(Void unused) {
        ToastUtils.showShort(getResources().getString(2131624088));
        // The countdown starts only after sendVerifyCodeResult reports the code was sent, not when
        // the button is clicked.
        startCountDown();
    }

    private void observeEmailBound() {
        viewModel.bindEmailResult.observe(this, this::onEmailBound);
    }

    private void onEmailBound(Void unused) {
        ToastUtils.showShort(getResources().getString(2131624084));
        // This is the second server call of the chain and uses the email and password kept from
        // the confirm click. Its result comes back through passwordLoginResult to onBindSuccess.
        viewModel.passwordLogin(email, password);
    }

    private void observeBindResult() {
        viewModel.passwordLoginResult.observe(this, this::onBindSuccess);
    }

    private void onBindSuccess(LoginBean loginBean) {
        // The password is saved only when passwordLoginResult delivers, and the screen then
        // closes; the LoginBean itself isn't read here.
        AppSettings.getInstance().setPassword(password);
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBinding.titleBar);
        binding.titleBinding.titleText.setText("绑定邮箱");
        binding.titleBinding.backButton.setOnClickListener(clickListener);
        binding.passwordToggle.setOnClickListener(clickListener);
        binding.confirmButton.setOnClickListener(clickListener);
        binding.getCodeButton.setOnClickListener(clickListener);
        // The three observers are registered once. Together they link send to countdown, and bind
        // to login to finish.
        observeCodeSent();
        observeEmailBound();
        observeBindResult();
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427375;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the binding after the activity is
        // gone. The field is null if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
