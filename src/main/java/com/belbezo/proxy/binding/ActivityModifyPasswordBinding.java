/*
 * Maps the password change layout into public view fields that the screen reads and wires itself;
 * the passes carry only the included title. A title change with _all sets bit 0, invalidateAll
 * sets bit 1, and either one makes the next pass clear the flags under the lock and execute the
 * title.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.BR;
import com.belbezo.proxy.R;

/**
 * Binds activity_modify_password: the included title, the old and new password fields with their
 * visibility toggles, and the submit button. Only the included title binding is ever executed.
 */
public class ActivityModifyPasswordBinding extends DataBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the included title, slots 2 to 6 the views keyed by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_title_view"}, new int[]{1}, new int[]{R.layout.layout_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_old_password, 2);
        sViewsWithIds.put(R.id.iv_old_password_eye, 3);
        sViewsWithIds.put(R.id.et_new_password, 4);
        sViewsWithIds.put(R.id.iv_new_password_eye, 5);
        sViewsWithIds.put(R.id.tv_submit, 6);
    }

    @NonNull
    public final LayoutTitleViewBinding titleBar;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final ImageView ivOldPasswordEye;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final ImageView ivNewPasswordEye;
    @NonNull
    public final TextView tvSubmit;

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRootView;

    public ActivityModifyPasswordBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 7 must exceed the highest slot index used, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private ActivityModifyPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the title binding handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Casts follow the slot numbers from the static tables: 1 is the included title, 2 to 6
        // the keyed views in the order they were put.
        titleBar = (LayoutTitleViewBinding) bindings[1];
        etOldPassword = (EditText) bindings[2];
        ivOldPasswordEye = (ImageView) bindings[3];
        etNewPassword = (EditText) bindings[4];
        ivNewPasswordEye = (ImageView) bindings[5];
        tvSubmit = (TextView) bindings[6];
        mRootView = (LinearLayout) bindings[0];
        mRootView.setTag(null);
        // Contained, so rebind requests from the title are routed through this binding.
        setContainedBinding(titleBar);
        setRootTag(root);
        // All bits start set, so the first frame runs a pass for the title.
        invalidateAll();
    }

    private boolean onTitleChanged(LayoutTitleViewBinding TitleView, int fieldId) {
        // Field ids other than _all return false, so they request no rebind.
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
            // Clears before executing, so a title change flagged mid-pass stays pending for the
            // next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit here is set or the title has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces bit 0; the title is invalidated too, so its own flags are
            // full as well.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the title, is the only one; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LayoutTitleViewBinding) object, fieldId);
        }
        return false;
    }
}
