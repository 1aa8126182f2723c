/*
 * Maps the account info layout into public view fields and keeps only the included title binding
 * in step: local field 0 watches the title, and any dirty bit here only leads to executing the
 * title. The flags are swapped out under the object's lock.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;

/**
 * Binds activity_account_info: the included title and the bind e-mail, change password and logout
 * rows. It has no expressions of its own, so its dirty bits only decide whether the title must run.
 */
public class ActivityAccountInfoBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the included title, slots 2 to 4 the rows keyed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bind_email_view, 2);
        sViewsWithIds.put(R.id.change_password_view, 3);
        sViewsWithIds.put(R.id.logout_view, 4);
    }

    @NonNull
    public final LayoutTitleViewBinding titleBinding;
    @NonNull
    public final TextView bindEmailView;
    @NonNull
    public final TextView changePasswordView;
    @NonNull
    public final TextView logoutView;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;

    public ActivityAccountInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the title and the three rows, matching the static tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ActivityAccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the title binding handled in onFieldChange.
        super(bindingComponent, root, 1);
        titleBinding = (LayoutTitleViewBinding) bindings[1];
        bindEmailView = (TextView) bindings[2];
        changePasswordView = (TextView) bindings[3];
        logoutView = (TextView) bindings[4];
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        setContainedBinding(titleBinding);
        setRootTag(root);
        // invalidateAll sets bit 1 and invalidates the title, so the first frame runs a pass even
        // though nothing has changed.
        invalidateAll();
    }

    private boolean onTitleChanged(LayoutTitleViewBinding TitleView, int fieldId) {
        // A change with any id other than _all is ignored and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags matter only to hasPendingBindings; clearing them first means a title
            // change flagged during this pass is reported as pending again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bit 0 marks a title change and bit 1 a full invalidation; either one, or unrun work
            // in the title itself, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops an earlier bit 0, which changes nothing because the pass that
            // follows runs the title anyway.
            mDirtyFlags = 0x2L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LayoutTitleViewBinding) object, fieldId);
        }
        return false;
    }
}
