/*
 * Lets the user change their password: two text fields hold the current and new password, and each
 * has an eye icon that switches its field between masked and plain text. Submitting reads both
 * fields, shows a toast for the first empty one, and passes the pair to the view model. The saved
 * password is written, and the screen closed, only later, when modifyPasswordResult emits. The
 * observer saves the newPassword field rather than re-reading the text box, so that field must
 * hold the submitted value.
 */
package com.belbezo.proxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.belbezo.proxy.binding.ActivityModifyPasswordBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.user.UserViewModelProxy;

public class ModifyPassowrdActivity extends BaseActivity<ActivityModifyPasswordBinding> {

    /**
     * Captured from the new-password field on each submit; onPasswordModified saves this field, so
     * it holds whatever was last submitted when the result arrives.
     */
    private String newPassword;
    private String oldPassword;

    /**
     * False means the field is masked, which matches the fields' starting state.
     */
    private boolean oldPasswordVisible = false;
    private boolean newPasswordVisible = false;

    private UserViewModelProxy viewModel = new UserViewModelProxy();

    /**
     * One listener serves the four views wired in initView and dispatches on view id in
     * handleClick.
     */
    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = this::handleClick;

    /**
     * Runs when modifyPasswordResult emits. The saved password is replaced only here, and the
     * screen closes right after the toast.
     */
    private void onPasswordModified(Void unused) {
        AppSettings.getInstance().setPassword(newPassword);
        ToastUtils.showShort(getResources().getString(2131624086));
        finish();
    }

    private void handleClick(View view) {
        // A click is dropped whenever DebouncingUtils.isValid returns false, before any view id is looked at.
        if (!DebouncingUtils.isValid(view, 1000L)) { // 防抖
            return;
        }

        switch (view.getId()) {
            case 2131231057:
                finish();
                break;
            case 2131231050:
                // Flip the flag and mirror it on the icon's selected state, then swap the
                // transformation: HideReturnsTransformationMethod shows the text and
                // PasswordTransformationMethod masks it.
                oldPasswordVisible = !oldPasswordVisible;
                binding.ivOldPasswordEye.setSelected(oldPasswordVisible);
                binding.etOldPassword.setTransformationMethod(oldPasswordVisible ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text and typing continues from there.
                binding.etOldPassword.setSelection(binding.etOldPassword.getText().toString().length());
                break;
            case 2131231049:
                newPasswordVisible = !newPasswordVisible;
                binding.ivNewPasswordEye.setSelected(newPasswordVisible);
                binding.etNewPassword.setTransformationMethod(newPasswordVisible ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                binding.etNewPassword.setSelection(binding.etNewPassword.getText().toString().length());
                break;
            case 2131231390:
                // Both fields are read before checking them; the old one is checked first, so with
                // both empty only the old-password toast shows.
                newPassword = binding.etNewPassword.getText().toString();
                oldPassword = binding.etOldPassword.getText().toString();

                if (ObjectUtils.isEmpty(oldPassword)) {
                    ToastUtils.showShort("请输入原密码");
                    return;
                }
                if (ObjectUtils.isEmpty(newPassword)) {
                    ToastUtils.showShort("请输入新密码");
                    return;
                }
                // The result arrives asynchronously through modifyPasswordResult and is not
                // handled here.
                viewModel.modifyPassword(oldPassword, newPassword);
                break;

            default:
                break;
        }
    }

    private void observeViewModel() {
        // With the activity as lifecycle owner, results are delivered only while it is active, and
        // the observer is removed when it is destroyed.
        viewModel.modifyPasswordResult.observe(this, this::onPasswordModified);
    }

    public static void start(Activity act) {
        act.startActivity(new Intent(act, ModifyPassowrdActivity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427385;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar.statusBarView);
        binding.titleBar.titleText.setText("修改密码");

        binding.titleBar.backButton.setOnClickListener(clickListener);
        binding.ivOldPasswordEye.setOnClickListener(clickListener);
        binding.ivNewPasswordEye.setOnClickListener(clickListener);
        binding.tvSubmit.setOnClickListener(clickListener);

        // Registered once, in initView, so the result of any later submit reaches
        // onPasswordModified.
        observeViewModel();
    }

}
