/*
 * Binds a screen made of an included title and a RecyclerView, where the title is the only tracked
 * input. mapBindings fills 3 slots: the root in 0, the title in 1 and the recycler by id in 2. The
 * private constructor passes recycler and title to the base, links the title as contained, tags
 * the root and invalidates; from then on executeBindings clears the flags and flushes the title.
 * mDirtyFlags is read and written under the object's lock.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;

public class TitledRecyclerBinding extends TitledRecyclerBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    static {
        // The 3 must equal the slot count given to mapBindings; the include lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public TitledRecyclerBinding(DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    /**
     * Handles local field 0; a BR._all change sets bit 0 and returns true, while other ids return
     * false.
     */
    private boolean onTitleChanged(LayoutTitleViewBinding TitleView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    /**
     * Nothing here is bound from expressions, so the pass clears the flags and runs the title's
     * bindings at once.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBinding);
    }

    /**
     * True if either this binding or the title has work left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 1 stands for a full invalidation; the title is invalidated too before the rebind is
     * requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LayoutTitleViewBinding) object, fieldId);
        }
        return false;
    }

    private TitledRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (LayoutTitleViewBinding) bindings[1]);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        // Done after super so titleBinding is already assigned; invalidateAll comes last so the
        // first pass sees every field.
        setContainedBinding(titleBinding);
        setRootTag(root);
        invalidateAll();
    }
}
