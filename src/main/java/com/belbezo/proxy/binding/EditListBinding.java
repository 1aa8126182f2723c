/*
 * The private constructor takes the slots from mapBindings, passes them to the base, links the
 * title as a contained binding, tags the root and then calls invalidateAll. invalidateAll sets bit
 * 0, invalidates the title and requests a rebind. hasPendingBindings asks both this binding and
 * the title, and mDirtyFlags is read and written under the object's lock.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.R;

/**
 * Binds a search list layout with no variables. The local field count is 0, and executing only
 * clears the dirty flags and runs the included title.
 */
public class EditListBinding extends EditListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root view. Slots 1 to 6 come from the ids below, and slot 7 is the
        // included title.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{7}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.clear_button, 2);
        sViewsWithIds.put(R.id.edit_layout, 3);
        sViewsWithIds.put(R.id.search_button, 4);
        // This entry uses a raw numeric key rather than an R.id name and fills slot 5.
        sViewsWithIds.put(2131231038, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
    }

    /**
     * All bits start set; invalidateAll narrows it to 0x1, the single bit this layout uses, and
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public EditListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: the root, the six views mapped by id and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleView);
    }

    /**
     * Pending work in the included title counts too, so a caller waiting on this binding also
     * waits for the title.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0 alone marks an invalidation here, since no variable needs a bit of its own.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    /**
     * With no local fields there is nothing to dispatch, so every change reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { default: return false; }
    }

    private EditListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base as root layout (3), search edit (4), search button (5), clear
        // button (2), empty layout (1), list (6) and title (7).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3], (EditText) bindings[4], (ImageView) bindings[5], (ImageView) bindings[2], (RelativeLayout) bindings[1], (RecyclerView) bindings[6], (LayoutTitleViewBinding) bindings[7]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The title is linked as a child binding before the first rebind, which invalidateAll
        // requests last.
        setContainedBinding(titleView);
        setRootTag(root);
        invalidateAll();
    }
}
