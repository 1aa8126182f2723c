/*
 * Binds a profile header layout made of an avatar area, four LinearLayouts and six text views, all
 * handed to ProfileStatsBinding. No variables are observed, so the dirty flag only records a
 * requested full rebind, and executeBindings clears it without writing any view. Callers set the
 * texts through the inherited fields.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.R;

public class ProfileBinding extends ProfileStatsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids fill slots 1 to 11; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 1);
        sViewsWithIds.put(R.id.num_fourth_text, 2);
        sViewsWithIds.put(R.id.fans_fifth_layout, 3);
        sViewsWithIds.put(R.id.num_fifth_text, 4);
        sViewsWithIds.put(R.id.fans_first_layout, 5);
        sViewsWithIds.put(R.id.num_second_text, 6);
        sViewsWithIds.put(R.id.fans_third_layout, 7);
        sViewsWithIds.put(R.id.num_first_text, 8);
        sViewsWithIds.put(R.id.fans_fourth_layout, 9);
        sViewsWithIds.put(R.id.num_third_text, 10);
        sViewsWithIds.put(R.id.text_second, 11);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;
    public ProfileBinding(DataBindingComponent bindingComponent,
                          View root) {
        // Twelve slots: the root plus the eleven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ProfileStatsBinding's parameter order, not slot order. For example,
        // R.id.num_first_text is stored in slot 8, and slot 8 is the seventh argument, so it
        // becomes secondText; slot 11 (text_second) becomes firstText.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so the first pass is scheduled after all views are stored.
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
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
