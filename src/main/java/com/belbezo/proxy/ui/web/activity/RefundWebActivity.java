/*
 * Opens the URL from the "bean" WebBean with the stored session appended, and lets the page pick
 * an image through a Matisse picker. When the page asks for a file, onShowFileChooser stores its
 * callback and opens the picker with request code 1000. onActivityResult hands the picked image to
 * the stored callback and clears it, and onResume answers any callback still pending with null.
 * Non-http(s) links go to other apps, http(s) links load in place, and the progress dialog shown
 * in initView closes when progress reaches 100.
 */
package com.belbezo.proxy.ui.web.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ActivityWebBinding;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.WebBean;
import com.belbezo.proxy.storage.AppSettings;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class RefundWebActivity extends BaseActivity<ActivityWebBinding> {
    /**
     * Set by onShowFileChooser. The page's request must get one onReceiveValue, so every path that
     * answers it also sets it to null.
     */
    private ValueCallback<Uri[]> fileCallbackMulti;
    private ValueCallback<Uri> fileCallbackSingle;
    private WebBean webBean;

    @SuppressLint("NonConstantResourceId")
    private void onBackClicked(View view) {
        if (view.getId() == R.id.back_button) {
            //返回
            setWebBack(binding.webView);
        }
    }

    private final View.OnClickListener backClickListener = this::onBackClicked;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Acts only on the picker's request code, and only while a multi callback is waiting.
        if (requestCode == 1000 && fileCallbackMulti != null) {
            // Stays null when the result is not OK, which tells the page that no file was chosen.
            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = Matisse.obtainPathResult(intent).get(0);
                ClipData clipData = intent.getClipData();
                // A ClipData gives one Uri per item. A non-null picker path then replaces that
                // array with the picker's first Uri, which with maxSelectable(1) is the single
                // chosen image.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Matisse.obtainResult(intent).get(0)};
                }
            }
            fileCallbackMulti.onReceiveValue(results);
            fileCallbackMulti = null;
        }
    }

    private void openFileChooser() {
        // Limits the picker to one image, with numbered selection, no preview, thumbnails at 85%
        // scale and Glide as the image loader.
        SelectionCreator builder = Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false);
        // 1000 must match the request-code checks in onActivityResult and handleFileChooserResult.
        builder.forResult(1000);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The page title replaces the screen title unless it is empty or the literal
                // "Title".
                if (!ObjectUtils.isEmpty(webView.getTitle()) && !webView.getTitle().equals("Title")) {
                    setTitle(webView.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();//证书校验失败时中止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    // A link such as tel:123 goes to whatever app handles ACTION_VIEW. If
                    // startActivity throws, returning false lets the WebView handle the URL
                    // itself.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        webView.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

        });


        WebSettings webSettings = binding.webView.getSettings();
        // File access is on, but pages loaded from file URLs may not reach other files or
        // cross-origin content.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, following the
            // WebView's own rules; it exists only from Lollipop.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            binding.webView.getSettings().setLoadsImagesAutomatically(false);
        }
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // Closes the dialog opened in initView. Nothing reopens it, so later
                    // navigations show no dialog.
                    stopProgressDialog();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                fileCallbackMulti = valueCallback;
                RefundWebActivity.this.openFileChooser();
                // Returning true commits this class to answering valueCallback. fileChooserParams
                // is not read, so the picker always offers one image whatever the page asked for.
                return true;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        webBean = (WebBean) intent.getSerializableExtra("bean");
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar.titleBar);
        binding.titleBar.titleText.setText(webBean.getTitle());
        binding.titleBar.backButton.setOnClickListener(backClickListener);
        startProgressDialog(true);
        initWebSettings();
        // The session is joined to the URL with nothing in between, so the bean's content must
        // already end with whatever the session should follow.
        binding.webView.loadUrl(webBean.getContent() + AppSettings.getInstance().getSession());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1000) {
            // Returns early when no callback is waiting or no intent came back, for example on
            // cancel. A waiting multi callback then gets null from onResume.
            if (fileCallbackSingle == null && fileCallbackMulti == null)
                return;
            if (ObjectUtils.isEmpty(intent)) {
                return;
            }
            // The first Uri is read here for the single callback and the log; the multi path reads
            // the intent again in handleFileChooserResult.
            Uri result = Matisse.obtainResult(intent).get(0);
            LogUtils.e("结果", result, ObjectUtils.isEmpty(intent));
            if (fileCallbackMulti != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (fileCallbackSingle != null) {
                fileCallbackSingle.onReceiveValue(result);
                fileCallbackSingle = null;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onActivityResult returns, so callbacks already answered are
        // null by then. Only unanswered ones get null, which ends the page's wait.
        if (fileCallbackSingle != null) {
            fileCallbackSingle.onReceiveValue(null);
            fileCallbackSingle = null;
        }
        if (fileCallbackMulti != null) {
            fileCallbackMulti.onReceiveValue(null);
            fileCallbackMulti = null;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web;
    }
}
