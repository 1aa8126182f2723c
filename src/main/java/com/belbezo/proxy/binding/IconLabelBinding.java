/*
 * Binds a layout with a ConstraintLayout root, a LinearLayout, a text view and an image, and
 * passes the last three to IconTextBinding. No variables are observed, so the single dirty flag
 * only records a requested full rebind; executeBindings clears it without touching any view.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.R;

public class IconLabelBinding extends IconTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for lookup by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_layout, 1);
        sViewsWithIds.put(R.id.text_view, 2);
        sViewsWithIds.put(R.id.label_image, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;
    public IconLabelBinding(DataBindingComponent bindingComponent,
                            View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow IconTextBinding's parameter order, not slot order: slot 3 (label_image)
        // becomes iconImage, slot 1 (label_layout) the LinearLayout and slot 2 (text_view)
        // labelText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings reports true until the first pass.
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
