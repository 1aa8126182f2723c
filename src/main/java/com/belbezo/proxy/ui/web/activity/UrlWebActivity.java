/*
 * Shows the page at the URL in the intent's WebBean. The bean's title goes in the title bar, and
 * the page's own title is applied once it loads. start packs the bean under "bean"; initView reads
 * it back, configures the WebView and loads the URL. Links with http or https load in the same
 * view, other schemes go out as ACTION_VIEW, and the back button hands off to setWebBack.
 */
package com.belbezo.proxy.ui.web.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.BarUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ActivityWebBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.WebBean;

public class UrlWebActivity extends BaseActivity<ActivityWebBinding> {

    /**
     * Filled from the intent in initView before any page loads; the title bar and the loaded URL
     * both come from it.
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
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // A page titled empty or literally "Title" leaves the current title in place.
                if (!ObjectUtils.isEmpty(webView.getTitle()) && !webView.getTitle().equals("Title")) {
                    setTitle(webView.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Cancelling means a page with a failing certificate is not shown, and nothing
                // tells the user why.
                handler.cancel();//证书校验失败时中止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    // Any other scheme, such as tel:123, goes out as ACTION_VIEW. If no app takes
                    // it, startActivity throws, and returning false lets the WebView try the URL
                    // itself.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        webView.loadUrl(url);
                    }
                    // Returning true tells the WebView the navigation is handled, so it does not
                    // load the URL a second time.
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

        });

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Network images are unblocked, so remote images in the page load along with the text.
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This mode exists from Lollipop; older versions keep their default mixed-content
            // handling.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP)");
        // Both branches set a fixed value: images load automatically on KitKat and later, and not
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            binding.webView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    public static void start(Activity activity, WebBean webBean) {
        Intent intent = new Intent(activity, UrlWebActivity.class);
        // The bean goes in as a Serializable extra under "bean", the key initView reads. Its
        // content is loaded as the page URL.
        intent.putExtra("bean", webBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without a WebBean under "bean" this is null, and the title and URL reads that follow
        // depend on it.
        webBean = (WebBean) intent.getSerializableExtra("bean");
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar.titleBar);
        binding.titleBar.titleText.setText(webBean.getTitle());
        binding.titleBar.backButton.setOnClickListener(backClickListener);
        initWebSettings();
        // The content is loaded as a URL with nothing appended.
        binding.webView.loadUrl(webBean.getContent());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }
}
