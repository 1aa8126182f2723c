/*
 * Shows the about screen. The title bar is pushed below the status bar, the title and version text
 * are set, and the init bean from AppSettings is handed to the layout binding. One click listener,
 * keyed on view id, serves the back button, the service row and the two policy rows. The service
 * row opens a chat deep link. Each policy row opens UrlWebActivity with a title from string
 * resources and a URL from the init bean.
 */
package com.belbezo.proxy.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.belbezo.proxy.base.BaseActivity;
import com.belbezo.proxy.bean.WebBean;
import com.belbezo.proxy.binding.ActivityAboutBinding;
import com.belbezo.proxy.storage.AppSettings;
import com.belbezo.proxy.ui.web.activity.UrlWebActivity;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    /**
     * Starts the screen with an explicit intent and no extras; everything the screen shows is read
     * from AppSettings when initView runs.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @SuppressLint("NonConstantResourceId")
    private final View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case 2131231057:
                finish();
                break;
            case 2131231212:
                // AppUtils.isAppInstalled is given the QQ package name; when it returns false a toast asks to
                // install the client. The chat link opens only when ObjectUtils.isNotEmpty accepts the configured
                // service number.
                if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
                    if (ObjectUtils.isNotEmpty(AppSettings.getInstance().getInitBean().getServiceQQ())) {
                        // The service number is read from the init bean a second time and
                        // concatenated into the link. Intent.ACTION_VIEW passes the parsed Uri to
                        // whichever app handles that scheme.
                        String url = "mqqwpa://im/chat?chat_type=crm&uin="
                                + AppSettings.getInstance().getInitBean().getServiceQQ()
                                + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtils.showShort("请安装QQ客户端");
                }
                break;
            case 2131231342:
                // url is declared in this case and reused by the next one, because all cases of a
                // switch share one scope; the privacy case only assigns it.
                String url = AppSettings.getInstance().getInitBean().getRegisterPolicy();
                UrlWebActivity.start(mActivity, new WebBean(getResources().getString(2131624090), url));
                break;
            case 2131231344:
                url = AppSettings.getInstance().getInitBean().getPrivacyPolicy();
                UrlWebActivity.start(mActivity, new WebBean(getResources().getString(2131624081), url));
                break;
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBinding.titleBar);
        binding.titleBinding.titleText.setText("关于我们");
        binding.titleBinding.backButton.setOnClickListener(clickListener);
        binding.serviceView.setOnClickListener(clickListener);
        binding.protocolView.setOnClickListener(clickListener);
        binding.privacyView.setOnClickListener(clickListener);
        binding.versionText.setText("1.0.1");
        // The layout's data binding gets the same init bean that the click handlers read, so any
        // bound fields match the links the rows open.
        binding.setInitBean(AppSettings.getInstance().getInitBean());
    }

    @Override
    protected int getContentViewLayoutID() {
        return 2131427373;
    }
}
