/*
 * Binds a screen made of a CommonTabLayout and a NoSlidingViewPager under a ConstraintLayout root,
 * passing both to TabPagerBinding. No variables are observed, so the dirty flag only records a
 * requested full rebind, and executeBindings clears it without changing any view.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.belbezo.proxy.R;
import com.belbezo.proxy.view.NoSlidingViewPager;

public class TabLayoutBinding extends TabPagerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        // Slot 0 is the root, so there are three slots in all.
        sViewsWithIds.put(R.id.tab_layout, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;
    public TabLayoutBinding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes tabLayout and slot 1 becomes viewPager, matching TabPagerBinding's
        // parameter order.
        super(bindingComponent, root, 0
                , (CommonTabLayout) bindings[2]
                , (NoSlidingViewPager) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Done after every view is stored; the flag moves from -1 to 1, so hasPendingBindings is
        // true until the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    /**
     * Nothing is observed, so field changes are always declined.
     */
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
