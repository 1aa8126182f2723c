/*
 * Swipe-back helper that keeps its host activity so the library's forward and backward animation
 * hooks can apply fixed transition pairs to it. Forward runs applyExitTransition and backward runs
 * applyEnterTransition. Both static methods can also be called directly with any activity.
 */
package com.belbezo.proxy.base.activity;

import android.app.Activity;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

public class SwipeBackHelper extends BGASwipeBackHelper {

    /**
     * Set once in the constructor and used by both animation overrides.
     */
    private Activity activity = null;

    public SwipeBackHelper(Activity activity, BGASwipeBackHelper.Delegate callback) {
        super(activity, callback);
        this.activity = activity;
    }

    public static void applyExitTransition(Activity activity) {
        activity.overridePendingTransition(2130771980, 2130771981);
    }

    public static void applyEnterTransition(Activity activity) {
        activity.overridePendingTransition(2130771984, 2130771985);
    }

    @Override
    public void executeForwardAnim() {
        applyExitTransition(activity);
    }

    @Override
    public void executeBackwardAnim() {
        applyEnterTransition(activity);
    }
}
