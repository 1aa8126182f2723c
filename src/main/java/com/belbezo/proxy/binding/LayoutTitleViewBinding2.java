/*
 * Maps layout_title_view into the four view fields declared by LayoutTitleViewBinding. mapBindings
 * fills five slots, the root plus four ids, and slots 1 to 4 go to the parent constructor. The
 * constructor then clears and tags the root and marks a pass due. When this binding is contained
 * in FragmentMineBinding, the page runs and invalidates it along with its own pass.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.R;

/**
 * Binds layout_title_view. It has no expressions, so its dirty flag only says a first pass is due.
 */
public class LayoutTitleViewBinding2 extends LayoutTitleViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; slots 1 to 4 are the views keyed by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.title_text, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;

    public LayoutTitleViewBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private LayoutTitleViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the slot numbers in sViewsWithIds and the order of the parent
        // constructor's view parameters.
        super(bindingComponent, root, 0, (View) bindings[1], (RelativeLayout) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[4]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written. Clearing the flag makes hasPendingBindings false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // There is no variable to observe, so every change is refused.
        return false;
    }
}
