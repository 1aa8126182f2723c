/*
 * ViewPager that, while noScroll is true, neither intercepts nor handles touch events, so drags
 * never change the page; with the default false it behaves as a plain ViewPager.
 */
package com.belbezo.proxy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that ignores swipes while noScroll is set; setCurrentItem still moves it.
 */
public class NoSlidingViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoSlidingViewPager(Context context) {
        super(context);
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches to the pages' child views, so buttons inside pages
        // still respond.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
