/*
 * Holds the tab bar and the non-swiping view pager of a tabbed screen; a subclass finds both in
 * its layout and passes them to this constructor, tab bar first.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;

public abstract class TabPagerBinding extends DataBindingBase {

    // views
    public final CommonTabLayout tabLayout;
    public final com.belbezo.proxy.view.NoSlidingViewPager viewPager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.flyco.tablayout.CommonTabLayout tabLayout
        , com.belbezo.proxy.view.NoSlidingViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
