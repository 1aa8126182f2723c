/*
 * Binds a layout that has no ids and no expressions, so mapBindings is asked for a single slot,
 * the root. The constructor marks a pass due and executeBindings clears it. hasPendingBindings
 * reports whether that pass has run since the last invalidateAll.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_global, a page of fixed text: only the root is mapped.
 */
public class FragmentGlobalBinding extends DataBindingBase {

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;

    public FragmentGlobalBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentGlobalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mRootView = (LinearLayout) bindings[0];
        // Clears the tag used to find the root so that setRootTag can attach this binding to it.
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observed, so every change is refused.
        return false;
    }
}
