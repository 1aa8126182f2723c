package com.belbezo.proxy.base.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.swipebacklayout.b;

/**
 * Description:滑动退出
 */
public class SwipeBackActivity extends AppCompatActivity implements b.b_2 {

    protected SwipeBackHelper mSwipeBackHelper;

    // 初始化滑动返回配置
    private void initSwipeBackFinish() {
        // Set here, before super.onCreate; onBackPressed and onSwipeBackLayoutExecuted use it
        // without a null check.
        mSwipeBackHelper = new SwipeBackHelper(this, this);
        mSwipeBackHelper.o(true);
        mSwipeBackHelper.k(true);
        mSwipeBackHelper.m(true);
        mSwipeBackHelper.n(2131165274);
        mSwipeBackHelper.j(true);
        mSwipeBackHelper.l(true);
        mSwipeBackHelper.p(0.3f);
        mSwipeBackHelper.i(false);
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        SwipeBackHelper mSwipeBackHelper = this.mSwipeBackHelper;
        if (mSwipeBackHelper.h() != true) {
            mSwipeBackHelper.c();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {

        // From API 28 this finishes directly; overridePendingTransition(0, 0) must follow finish()
        // to suppress its animation.
        if (Build.VERSION.SDK_INT < 28) {
            mSwipeBackHelper.q();
        } else {
            cn.bingoogolapple.swipebacklayout.a.a(this);
            finish();
            overridePendingTransition(0, 0);
        }
    }


}
