/*
 * Moves the window's content into a frame of its own that follows a left-edge drag and reports
 * each fraction to the delegate. Unlike the library's layout, release compares only the dragged
 * fraction with the threshold and never weighs the fling speed, and the content jumps straight to
 * its end place with no settle animation.
 */
package cn.bingoogolapple.swipebacklayout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the swipe-back library's helper (called members only). It wraps the activity's
 * window content in a layout that follows a drag from the left edge: the content moves with the
 * finger, and on release past the threshold (a fraction of the width) the delegate is told to
 * close the screen, otherwise the content returns. The WeChat style (previous screen moving along)
 * and the navigation bar option are accepted and have no effect here.
 */
public class BGASwipeBackHelper {

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity mActivity;
    private final Delegate mDelegate;
    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private float mSwipeBackThreshold = 0.3f;
    private Drawable mShadow;
    private boolean mSliding;

    /** The library's list names views it treats specially while swiping; this stand-in needs none. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        if (delegate.isSupportSwipeBack()) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View decorChild = decorView.getChildAt(0);
            decorView.removeView(decorChild);
            decorView.addView(new SwipeBackLayout(activity, decorChild));
        }
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    public void setIsWeChatStyle(boolean isWeChatStyle) {
    }

    public void setShadowResId(int shadowResId) {
        mShadow = mActivity.getDrawable(shadowResId);
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
    }

    public void setSwipeBackThreshold(float threshold) {
        mSwipeBackThreshold = threshold;
    }

    public void setIsNavigationBarOverlap(boolean overlap) {
    }

    public boolean isSliding() {
        return mSliding;
    }

    /** Closes the screen the way a back press does, with the backward animation. */
    public void backward() {
        BGAKeyboardUtil.closeKeyboard(mActivity);
        mActivity.finish();
        // In this stub the hook does nothing, so the system's closing transition plays, unlike the
        // library's helper, which plays its own slide-out here.
        executeBackwardAnim();
    }

    /** Closes the screen after a swipe; the content has already left, so no animation. */
    public void swipeBackward() {
        BGAKeyboardUtil.closeKeyboard(mActivity);
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    /** Hook for the animation of a screen being opened; the system default when not overridden. */
    public void executeForwardAnim() {
    }

    /** Hook for the animation of a screen being closed; the system default when not overridden. */
    public void executeBackwardAnim() {
    }

    @SuppressLint("ViewConstructor")
    private class SwipeBackLayout extends FrameLayout {
        private final View mContent;
        private final int mTouchSlop;
        private final float mEdgeSize;
        private float mDownX;
        private float mDownY;
        private float mFraction;
        private boolean mTracking;

        SwipeBackLayout(Activity activity, View content) {
            super(activity);
            mContent = content;
            mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            mEdgeSize = 20 * getResources().getDisplayMetrics().density;
            addView(content);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            track(ev);
            return mSliding;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            track(ev);
            return mTracking || mSliding;
        }

        private void track(MotionEvent ev) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mTracking = mSwipeBackEnable && mDelegate.isSupportSwipeBack()
                        && (!mIsOnlyTrackingLeftEdge || mDownX <= mEdgeSize);
            } else if (mTracking && action == MotionEvent.ACTION_MOVE) {
                float dx = ev.getX() - mDownX;
                if (!mSliding && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mSliding = true;
                }
                if (mSliding && getWidth() > 0) {
                    slideTo(Math.min(Math.max(dx, 0f) / getWidth(), 1f));
                }
            } else if (mTracking && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                mTracking = false;
                if (!mSliding) {
                    return;
                }
                if (action == MotionEvent.ACTION_UP && mFraction >= mSwipeBackThreshold) {
                    slideTo(1f);
                    mDelegate.onSwipeBackLayoutExecuted();
                } else {
                    mSliding = false;
                    slideTo(0f);
                    mDelegate.onSwipeBackLayoutCancel();
                }
            }
        }

        private void slideTo(float fraction) {
            mFraction = fraction;
            mContent.setTranslationX(fraction * getWidth());
            mDelegate.onSwipeBackLayoutSlide(fraction);
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (mIsNeedShowShadow && mShadow != null && mFraction > 0f && mFraction < 1f) {
                int left = (int) mContent.getTranslationX();
                mShadow.setBounds(left - mShadow.getIntrinsicWidth(), 0, left, getHeight());
                mShadow.setAlpha(mIsShadowAlphaGradient ? (int) (255 * (1f - mFraction)) : 255);
                mShadow.draw(canvas);
            }
        }
    }
}
