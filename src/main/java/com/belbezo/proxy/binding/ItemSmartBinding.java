/*
 * Shows one accelerated app's name from its AppBean; the icon view is handed to AppIconBinding
 * through the constructor. setApp registers the bean as local field 0, stores it in the inherited
 * appBean field and schedules a pass. executeBindings then writes the name into the text view
 * found by tag in slot 1. Only the name is written in a pass.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.AppBean;
import com.shehuan.niv.NiceImageView;

/**
 * Binds item_smart: an accelerated app's icon and its name, read from the bound AppBean.
 */
public class ItemSmartBinding extends AppIconBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the bound name text; slot 2 is the icon keyed by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 2);
    }

    // runtime: 0x1 = bound app changed, 0x2 = full rebind requested
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;
    @NonNull
    private final TextView nameText;

    public ItemSmartBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private ItemSmartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon from slot 2 goes to the parent constructor together with a local field count of
        // 1, which is the field that setApp registers.
        super(bindingComponent, root, 1, (NiceImageView) bindings[2]);
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setApp(AppBean bean) {
        // Swaps the observed bean: the listener moves to the new bean, so the old bean's changes
        // no longer reach onFieldChange.
        updateRegistration(0, bean);
        this.appBean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a setApp that races with the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppBean app = this.appBean;
        String appName = null;
        // Example: right after construction the flags are 0x2, so the name is written even before
        // any app is set, as null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (app != null) {
                appName = app.getName();
            }
            TextViewBindingAdapter.setText(this.nameText, appName);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object change of the registered app sets bit 0x1 and returns true to request a
        // rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
