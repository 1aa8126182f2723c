package com.belbezo.proxy.base.activity;

import android.app.Activity;

import cn.bingoogolapple.swipebacklayout.b;

public class SwipeBackHelper extends b {

    private Activity activity = null;

    public SwipeBackHelper(Activity activity, b.b_2 callback) {
        super(activity, callback);
        // Assigned after super(...) returns, so it is null while the superclass constructor runs.
        this.activity = activity;
    }

    /**
     * Static so any activity can reuse the same animation pair.
     */
    public static void applyExitTransition(Activity activity) {
        activity.overridePendingTransition(2130771980, 2130771981);
    }

    public static void applyEnterTransition(Activity activity) {
        activity.overridePendingTransition(2130771984, 2130771985);
    }

    @Override
    public void d() {
        applyExitTransition(activity);
    }

    @Override
    public void e() {
        applyEnterTransition(activity);
    }
}
