/*
 * Binds an edit-profile form: fifteen views are found by id and passed to EditFormBinding, and the
 * ConstraintLayout root is kept here. The binding observes no variables. Its dirty flag only marks
 * a requested full rebind, and executeBindings clears it without writing views, so the form's
 * contents are set through the inherited fields.
 */
package com.belbezo.proxy.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.R;

public class ProfileFormBinding2 extends EditFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; every view below is located by its id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.item_phone, 2);
        sViewsWithIds.put(R.id.form_icon_image, 3);
        sViewsWithIds.put(R.id.item_name, 4);
        sViewsWithIds.put(R.id.name_edit, 5);
        sViewsWithIds.put(R.id.item_second, 6);
        sViewsWithIds.put(R.id.phone_edit, 7);
        sViewsWithIds.put(R.id.avatar_image, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.subtitle_text, 10);
        sViewsWithIds.put(R.id.value_text, 11);
        sViewsWithIds.put(R.id.arrow_image, 12);
        sViewsWithIds.put(R.id.hint_layout, 13);
        sViewsWithIds.put(R.id.check_box, 14);
        sViewsWithIds.put(R.id.hint_text, 15);
    }
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1;
    public ProfileFormBinding2(DataBindingComponent bindingComponent,
                               View root) {
        // Sixteen slots: slot 0 for the root and slots 1 to 15 from the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProfileFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow EditFormBinding's parameter order, not slot order. For example,
        // R.id.name_edit is put in slot 5 and slot 5 is passed as nameEdit, while slot 7
        // (phone_edit) goes to phoneEdit. Swapping two casts of the same type here would still
        // compile and mix up the fields.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[15]

        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Called last, so the first pass is scheduled only after every field holds its view; the
        // flag goes from -1 to 1.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /**
     * True from construction until the first executeBindings, then false until invalidateAll is
     * called again.
     */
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
     * No variable is observed, so every field-change callback is ignored.
     */
    @Override
    protected boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
