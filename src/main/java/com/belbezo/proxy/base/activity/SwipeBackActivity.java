/*
 * Base activity that adds swipe-to-go-back through a SwipeBackHelper. onCreate builds and
 * configures the helper before super.onCreate. Back presses go through that helper. When the
 * layout reports a finished swipe, onSwipeBackLayoutExecuted closes the activity.
 */
package com.belbezo.proxy.base.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import cn.bingoogolapple.swipebacklayout.BGAKeyboardUtil;

/**
 * Description:滑动退出
 */
public class SwipeBackActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {

    protected SwipeBackHelper mSwipeBackHelper;

    // 初始化滑动返回配置
    private void initSwipeBackFinish() {
        // Passes this activity both as the host and as the Delegate that receives the slide
        // callbacks below.
        mSwipeBackHelper = new SwipeBackHelper(this, this);
        mSwipeBackHelper.setSwipeBackEnable(true);
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(true);
        mSwipeBackHelper.setIsWeChatStyle(true);
        mSwipeBackHelper.setShadowResId(2131165274);
        mSwipeBackHelper.setIsNeedShowShadow(true);
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a slide is in progress; otherwise backward() runs, and
        // super.onBackPressed is never called. This needs onCreate to have run first, because
        // mSwipeBackHelper is null until then.
        if (!mSwipeBackHelper.isSliding()) {
            mSwipeBackHelper.backward();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the helper is in place before the base activity setup.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The slide and cancel callbacks are empty, so neither progress nor a cancelled swipe does
     * extra work here.
     */
    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {

        // Below Android P, the helper's swipeBackward performs the exit. From P on, the keyboard
        // is closed, the activity finishes, and overridePendingTransition(0, 0) suppresses the
        // exit animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            mSwipeBackHelper.swipeBackward();
        } else {
            BGAKeyboardUtil.closeKeyboard(this);
            finish();
            overridePendingTransition(0, 0);
        }
    }


}
