/*
 * Binds an address entry form whose only tracked input is an included title layout. The static
 * tables let mapBindings fill 11 slots: the root in slot 0, the included title in slot 1 and nine
 * views found by id in slots 2 to 10. The private constructor hands these slots to the base class,
 * links the title as a contained binding, tags the root and calls invalidateAll, so the first
 * rebind runs executeBindings once. mDirtyFlags is read and written under the object's lock by
 * invalidateAll, onTitleChanged, hasPendingBindings and executeBindings.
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

public class AddressFormBinding extends AddressFormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 11 must equal the slot count given to mapBindings; the include is listed under the
        // root at index 0 and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_layout, 2);
        sViewsWithIds.put(R.id.name_edit, 3);
        sViewsWithIds.put(R.id.phone_edit, 4);
        sViewsWithIds.put(R.id.phone_layout, 5);
        sViewsWithIds.put(R.id.save_text, 6);
        sViewsWithIds.put(R.id.address_layout, 7);
        sViewsWithIds.put(R.id.address_edit, 8);
        sViewsWithIds.put(R.id.place_holder_image, 9);
        sViewsWithIds.put(R.id.cancel_text, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootView;

    public AddressFormBinding(DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local field 0. Only a whole-object change (BR._all) sets
     * bit 0 and reports the change as handled; any other field id returns false and leaves the
     * flags alone.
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
     * This layout has no expressions of its own, so binding only clears the flags and then runs
     * the title's pending bindings at once.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBinding);
    }

    /**
     * Returns true while this binding has any flag set or while the title still has work, so a
     * caller waiting on this binding also waits for the title.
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
     * Sets bit 1 rather than bit 0, so a full invalidation stays distinct from a title change; the
     * title is invalidated as well before the rebind is requested.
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

    /**
     * The base receives the slots in its parameter order, not slot order: the layouts from slots
     * 2, 5 and 7, the edits from 3, 4 and 8, the image from 9, the save and cancel texts from 6
     * and 10, and the title from 1. The local field count of 1 matches the single case handled in
     * onFieldChange.
     */
    private AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[7]
                , (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[8]
                , (ImageView) bindings[9], (TextView) bindings[6], (TextView) bindings[10]
                , (LayoutTitleViewBinding) bindings[1]);
        mRootView = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping and setRootTag then ties the root to this
        // binding. invalidateAll must come last so every view field is assigned before the first
        // rebind.
        mRootView.setTag(null);
        setContainedBinding(titleBinding);
        setRootTag(root);
        invalidateAll();
    }
}
