/*
 * Binds a layout whose root is a ConstraintLayout holding one image view, which is handed to
 * ImageItemBinding as iconImage. It observes no variables, so its dirty flag only tracks whether a
 * full rebind was requested, and executeBindings just clears it.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.R;

public class AvatarBinding extends ImageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * R.id.icon_image goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;
    public AvatarBinding(DataBindingComponent bindingComponent,
                         View root) {
        // Two slots: the root and the icon image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every view is stored, so the first binding pass is scheduled with the
        // flag moved from -1 to 1.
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
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
