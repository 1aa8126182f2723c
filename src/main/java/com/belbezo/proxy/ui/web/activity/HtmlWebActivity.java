/*
 * Displays an HTML string from the intent's "bean" WebBean inside a WebView. The screen is titled
 * with the bean's title, or, when that is empty, with the page's own title once loading finishes.
 * Every link loads in the same WebView, and the back button hands off to setWebBack.
 */
package com.belbezo.proxy.ui.web.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.BarUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ActivityWebBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.WebBean;

/**
 * 加载HTML文本内容的web页面
 */
public class HtmlWebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Read in initView and used again in onPageFinished, so it must be set before any page loads.
     */
    private WebBean webBean;

    @SuppressLint("NonConstantResourceId")
    private void onBackClicked(View view) {
        if (view.getId() == R.id.back_button) {
            //返回
            setWebBack(binding.webView);
        }
    }
    private final View.OnClickListener backClickListener = this::onBackClicked;

    private void initWebSettings() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP|PAOTUI)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            binding.webView.getSettings().setLoadsImagesAutomatically(false);
        }
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (ObjectUtils.isNotEmpty(binding.webView)) {
                    //未赋值标题时，获取网页的标题
                    if(ObjectUtils.isEmpty(webBean.getTitle())) {
                        setTitle(webView.getTitle());
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every URL, whatever its scheme, loads in this WebView; returning true stops the
                // system from also handling it.
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The intent must carry a WebBean under "bean"; the title, the HTML content and
        // onPageFinished all read from it.
        webBean = (WebBean) intent.getSerializableExtra("bean");
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar.titleBar);
        binding.titleBar.titleText.setText(webBean.getTitle());
        binding.titleBar.backButton.setOnClickListener(backClickListener);
        initWebSettings();
        // With a null base URL the WebView uses about:blank as the base, so relative links in the
        // HTML have no real origin.
        binding.webView.loadDataWithBaseURL(null, webBean.getContent(), "text/html", "utf-8", null);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }
}
