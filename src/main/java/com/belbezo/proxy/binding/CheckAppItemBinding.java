/*
 * Binds one app-update row. setCheckApp stores the bean, sets bit 0 and requests a rebind, and
 * executeBindings writes the bean's version and description into two text views. mapBindings fills
 * 11 slots: the root in 0, two views with no id entry in slots 1 and 2, and eight id-mapped views
 * in slots 3 to 10. The version text in slot 1 is kept here as versionTextView, while slot 2
 * reaches the base as descriptionText. The dirty flags are read and written under the object's
 * lock.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;
import com.belbezo.proxy.bean.CheckAppBean;

public class CheckAppItemBinding extends CheckAppItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_layout, 3);
        sViewsWithIds.put(R.id.progress_text, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.update_text, 6);
        sViewsWithIds.put(R.id.check_divider, 7);
        // These two entries use raw numeric keys instead of R.id names; they fill slots 8 and 9
        // like the others.
        sViewsWithIds.put(2131231361, 8);
        sViewsWithIds.put(2131231421, 9);
        sViewsWithIds.put(R.id.progress_cover, 10);
    }

    /**
     * All bits start set; the constructor's invalidateAll turns this into 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView versionTextView;

    public CheckAppItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Called from onFieldChange for local field 0; a BR._all change sets bit 0 and returns true,
     * while other field ids return false.
     */
    private boolean onChangeCheckApp(CheckAppBean CheckApp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;

    }

    @Override
    public void setCheckApp(@Nullable CheckAppBean CheckApp) {
        // Registering under local field 0 routes later changes on the bean to onChangeCheckApp;
        // the field is then updated and bit 0 set under the lock.
        updateRegistration(0, CheckApp);
        this.checkApp = CheckApp;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the fixed field id 1 before asking for the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Both the bean-changed bit and the invalidated bit lead to one full pass over the two texts.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means bits set afterwards survive for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String checkAppVersion = null;
        CheckAppBean CheckApp = this.checkApp;
        String checkAppDescription = null;
        // Bit 0: the bound bean changed, bit 1: everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves both strings null, so both views receive null text rather than
            // keeping the values of an earlier bean.
            if (CheckApp != null) {
                checkAppVersion = CheckApp.getVersion();
                checkAppDescription = CheckApp.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.versionTextView, checkAppVersion);
            TextViewBindingAdapter.setText(this.descriptionText, checkAppDescription);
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

    /**
     * Bit 1 marks a full invalidation; executeBindings handles it the same as a bean change.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) { case 0: return onChangeCheckApp((CheckAppBean) object, fieldId); }
        return false;
    }

    private CheckAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes slots 3, 7, 4, 5, 8, 2, 10, 6 and 9 in its parameter order; the root
        // layout in slot 0 and the version text in slot 1 stay in this class.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[4],
                (ProgressBar) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[10],
                (TextView) bindings[6],
                (View) bindings[9]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionTextView = (TextView) bindings[1];
        this.versionTextView.setTag(null);
        // descriptionText is assigned by the base constructor, so its tag can only be cleared
        // after super returns; invalidateAll comes last so the first rebind sees every field.
        this.descriptionText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
}
