/*
 * Base observer for API calls. It can show a loading dialog while subscribed, passes each value to
 * onSuccess, and on error either shows a toast based on the ApiException code or logs the
 * throwable. Errors also call onComplete, so the dialog is cancelled whether the stream finishes
 * normally or fails.
 */
package com.belbezo.proxy.network.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.belbezo.proxy.network.ApiException;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.storage.UserCache;
import com.belbezo.proxy.view.LoadingDialog;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    public void handleApiError(ApiException apiException) {
        // Code 4001 clears the stored session and cached user and sets the login type to true
        // before prompting. Code 1012 replaces the server text with an SMS-sent notice.
        if (apiException.getCode() == 4001) {
            // 重新登陆
            AppSettings.getInstance().clearSession();
            AppSettings.getInstance().setLoginType(true);
            UserCache.getInstance().clearUser();
            ToastUtils.showShort("请重新登录");
        } else if (apiException.getCode() == 1012) {
            ToastUtils.showShort("已发送，请在短信内查看");
        } else {
            ToastUtils.showShort(apiException.getMsg());
        }
    }

    private LoadingDialog loadingDialog;
    private boolean showLoading = false;

    @Override
    public void onSubscribe(Disposable disposable) {
        // The dialog opens before onStart runs. It is non-dismissible, so it stays up until
        // onComplete cancels it.
        if (showLoading) {
            loadingDialog = LoadingDialog.create();
            loadingDialog.setDismissible(false);
            loadingDialog.show();
        }
        onStart(disposable);
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            handleApiError((ApiException) e);
        } else {
            LogUtils.e(e.toString());
            e.printStackTrace();
        }
        onComplete();
    }

    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    public abstract void onStart(Disposable disposable);

    public abstract void onSuccess(T response);

}
