/*
 * Holds the address form's views in public final fields, each set once by the constructor from
 * arguments that a subclass takes out of its mapped slots. Callers read the edits, the image, the
 * two action texts and the title binding straight from these fields. The placeHolderImage argument
 * is stored as avatarImage, so callers reach that view under the avatar name.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AddressFormBindingBase extends DataBindingBase {

    protected AddressFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                       ConstraintLayout nameLayout, ConstraintLayout phoneLayout, ConstraintLayout addressLayout,
                       EditText nameEdit, EditText phoneEdit, EditText addressEdit,
                       ImageView placeHolderImage, TextView saveText, TextView cancelText, LayoutTitleViewBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.addressEdit = addressEdit;
        this.avatarImage = placeHolderImage;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.titleBinding = titleBinding;
    }

    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final EditText addressEdit;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final TextView cancelText;

    public final LayoutTitleViewBinding titleBinding;
}
