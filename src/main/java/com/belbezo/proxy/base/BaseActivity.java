/*
 * Gives each screen a data binding built from its layout id before initView runs, one lazily built
 * loading dialog shared by the start and stop calls, and a WebView back helper; subclasses supply
 * only the layout id and initView.
 */
package com.belbezo.proxy.base;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.base.activity.SwipeBackActivity;
import com.belbezo.proxy.view.LoadingDialog;

/**
 * Base of the screens: binds getContentViewLayoutID() and hands over to initView.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends SwipeBackActivity {

    protected B binding;
    protected AppCompatActivity mActivity;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView inflates and binds in one step, so binding is already set when initView
        // is called next.
        binding = DataBindingUtil.setContentView(this, getContentViewLayoutID());
        mActivity = this;
        initView(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int getContentViewLayoutID();

    // 显示加载框
    protected void startProgressDialog(boolean cancelable) {
        // The dialog is built once per screen and reused; every show takes its dismissibility from
        // the latest argument.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.setDismissible(cancelable);
        loadingDialog.show();
    }

    protected void stopProgressDialog() {
        // Stopping before any start does nothing, because the dialog exists only after the first
        // start.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    // 网页返回: back in the page while it can, else the screen closes
    protected void setWebBack(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
