/*
 * Runs the splash flow as a chain of observed results: agreement, storage permission, init load,
 * update check, login, and finally MainActivity. initView attaches every observer, then either
 * starts init directly when the agreement was already accepted or shows the agreement dialog. The
 * dialog's answer comes back on the "agreement" bus channel. Init completion triggers checkUpdate.
 * A result with a download URL shows the update dialog; otherwise navigateAfterSplash picks code
 * login or auto login, and either login result fetches countries and opens MainActivity.
 */
package com.belbezo.proxy.ui.start.activity;

import android.Manifest;
import android.os.Bundle;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.belbezo.proxy.BeeApplication;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ActivityStartBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.CheckAppBean;
import com.belbezo.proxy.bean.InitBean;
import com.belbezo.proxy.bean.LoginBean;
import com.belbezo.proxy.common.GoCode;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.storage.CountryCache;
import com.belbezo.proxy.viewmodel.start.StartViewModel;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.ui.main.activity.MainActivity;
import com.belbezo.proxy.user.UserViewModelProxy;

import java.util.List;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity<ActivityStartBinding> {

    private final StartViewModel startViewModel = new StartViewModel();
    private final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final UserViewModelProxy loginViewModel = new UserViewModelProxy();

    private void requestStoragePermissions() {
        PermissionUtils permission = PermissionUtils.permission(permissions);
        permission.callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                initData();
            }
            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // With two requested permissions, init continues only when permissionsDenied holds
                // both. If one is granted and one denied, the size is 1, not 2, and the flow stops
                // here.
                if(permissionsDenied.size() == permissions.length){
                    initData();
                }
            }
        });
        permission.request();
    }

    private void navigateAfterSplash() {
        // The first launch clears its flag and always uses code login. Later launches use code
        // login until AppSettings reports a login, then auto login.
        if (AppSettings.getInstance().isAppFirst()) {
            AppSettings.getInstance().setAppFirst(false);
            loginViewModel.codeLogin();
        } else {
            if (!AppSettings.getInstance().isLoggedIn()) {
                loginViewModel.codeLogin();
            } else {
                loginViewModel.autoLogin();
            }
        }
    }

    private void observeLoginState() {
        // The code-login result and the auto-login result lead to the same handling: fetch the
        // country list and open MainActivity.
        loginViewModel.codeLoginResult.observe(this, this::onLoginStateChanged);
    }

    private void observeLoginResult() {
        loginViewModel.autoLoginResult.observe(this, this::onLoginResult);
    }

    private void observeUpdateCheck() {
        startViewModel.updateCheckResult.observe(this, this::handleUpdateCheck);
    }

    // Data

    private void initData() {
        startViewModel.loadInit();
    }

    private void observeInit() {
        startViewModel.initResult.observe(this, this::onInitFinished);
    }

    private void onLoginResult(LoginBean loginBean) {
        CountryCache.getInstance().fetchCountries();
        MainActivity.start(mActivity);
    }

    private void handleUpdateCheck(CheckAppBean updateResult) {
        // An empty download URL means no update is offered, so the flow goes straight to login.
        if (ObjectUtils.isNotEmpty(updateResult.getDownUrl())) {
            // The flow pauses here; only an "update" event on the "no_update_app" channel
            // continues it to login.
            GoCode.updateAppDialog(mActivity, updateResult);
        } else {
            navigateAfterSplash();
        }
    }

    // 业务逻辑

    private void onInitFinished(InitBean initBean) {
        startViewModel.checkUpdate();
    }

    private void onAgreementAccepted(Boolean agreed) {
        if (agreed) {
            // Crash reporting starts only after the user agrees, and before the permission prompt.
            BeeApplication.initCrashReporting();
            requestStoragePermissions();
        }
    }

    private void onNoUpdateApp(String event) {
        // Any other event string is ignored.
        if (event.equals("update")) {
            navigateAfterSplash();
        }
    }

    private void onLoginStateChanged(LoginBean loginBean) {
        CountryCache.getInstance().fetchCountries();
        MainActivity.start(mActivity);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Observers are attached before initData or the dialog can produce a result, so each
        // step's result reaches its handler.
        observeInit();
        observeLoginState();
        observeLoginResult();
        observeUpdateCheck();
        LiveDataBus.get().with("agreement", boolean.class).observe(this, this::onAgreementAccepted);
        LiveDataBus.get().with("no_update_app", String.class).observe(this, this::onNoUpdateApp);
        // An accepted agreement skips the dialog, the crash-reporting start and the permission
        // request, and goes straight to init.
        if (AppSettings.getInstance().isAgreed()) {
            initData();
        } else {
            GoCode.showAgreementDialog(mActivity);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_start;
    }
}
