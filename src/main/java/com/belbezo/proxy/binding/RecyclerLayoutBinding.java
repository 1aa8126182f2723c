/*
 * Binds a layout with a RecyclerView and an included title bar that has its own binding. The title
 * binding is attached as a contained binding, and invalidateAll, hasPendingBindings and
 * executeBindings each reach into it as well. The parent writes no views itself; it only clears
 * its flags and runs the child's pending work.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;

public class RecyclerLayoutBinding extends BaseRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside root slot 0, takes slot 1 and uses the layout_title_view layout;
        // the RecyclerView is found by id in slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new  int[]{1}, new  int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime: 0x1 = included title changed, 0x2 = full rebind requested
    private long dirtyFlags = -1;
    public RecyclerLayoutBinding(DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which onFieldChange maps to the title binding.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (com.belbezo.proxy.binding.LayoutTitleViewBinding) bindings[1]

        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches the title binding as a child of this one; this must come after the super call
        // has assigned titleView.
        setContainedBinding(this.titleView);

        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only BR._all sets the dirty bit. Any other id is ignored and returns false.
     */
    private boolean onTitleChanged(com.belbezo.proxy.binding.LayoutTitleViewBinding holdingBinding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }

        // Runs the title binding's pending work in this same pass, so the title is brought up to
        // date together with the parent.
        executeBindingsOn(this.titleView);

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the title binding counts as pending here too, even when this binding's
        // own flags are zero.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }

        // Invalidating the child as well makes a full rebind of the parent also refresh the title.
        this.titleView.invalidateAll();

        requestRebind();
    }
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((com.belbezo.proxy.binding.LayoutTitleViewBinding) object, fieldId );
        }
        return false;
    }

}
