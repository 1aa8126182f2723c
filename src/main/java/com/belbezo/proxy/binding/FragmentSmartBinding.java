/*
 * Maps the app-list page's list and edit button into public fields and binds no expressions or
 * variables. mapBindings fills three slots, the root plus the two ids. The constructor tags the
 * root and marks a pass due, and each pass only clears that flag. hasPendingBindings is therefore
 * true from construction or invalidateAll until the next pass.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belbezo.proxy.R;

/**
 * Binds fragment_smart: the list of accelerated apps and the button that opens the app editor.
 */
public class FragmentSmartBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; slots 1 and 2 are the views keyed by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.edit_button, 2);
    }

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button editButton;
    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1L;

    public FragmentSmartBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private FragmentSmartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.editButton = (Button) bindings[2];
        mRootView = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root, ahead of setRootTag.
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; the reset alone ends the pending state.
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
        // The local field count is 0, so no observable is registered and every change is refused.
        return false;
    }
}
