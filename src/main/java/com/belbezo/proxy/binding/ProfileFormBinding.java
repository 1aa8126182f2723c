/*
 * Binds a profile form on top of BindEmailActivityBinding, with an included title as its only
 * tracked input. mapBindings fills 12 slots: the root in 0, the title in 1 and ten id-mapped views
 * in 2 to 11. The constructor hands these to the superclass, links the title as contained, tags
 * the root and invalidates; each later pass clears the flags and runs the title's bindings.
 * mDirtyFlags is read and written under the object's lock.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;

public class ProfileFormBinding extends BindEmailActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set; the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    static {
        // The 12 must equal the slot count given to mapBindings; the include lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.avatar_layout, 3);
        sViewsWithIds.put(R.id.first_name_edit, 4);
        sViewsWithIds.put(R.id.first_name_layout, 5);
        sViewsWithIds.put(R.id.second_name_edit, 6);
        sViewsWithIds.put(R.id.second_name_layout, 7);
        sViewsWithIds.put(R.id.sex_layout, 8);
        sViewsWithIds.put(R.id.sex_name_edit, 9);
        sViewsWithIds.put(R.id.sex_select_image, 10);
        sViewsWithIds.put(R.id.sex_select_text, 11);
    }

    public ProfileFormBinding(DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds));
    }

    /**
     * Handles local field 0, the title; only a BR._all change sets bit 0 and returns true.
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
     * No expressions here, so binding only clears the flags and flushes the title at once.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBinding);
    }

    /**
     * The title's pending state counts as this binding's own.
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
     * Bit 1 marks a full invalidation; the title is invalidated as well before the rebind is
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

    private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slots 5, 3 and 8,
        // then 6, 4 and 9, then 2, 10, 7 and 11, and the title from slot 1.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[8],
                (EditText) bindings[6], (EditText) bindings[4], (EditText) bindings[9]
                , (ImageView) bindings[2], (ImageView) bindings[10], (TextView) bindings[7], (TextView) bindings[11]
                , (LayoutTitleViewBinding) bindings[1]);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        // titleBinding comes from the superclass and is only usable after super returns;
        // invalidateAll runs last so the first pass sees every field.
        setContainedBinding(titleBinding);
        setRootTag(root);
        invalidateAll();
    }
}
