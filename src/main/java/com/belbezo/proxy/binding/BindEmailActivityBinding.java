/*
 * Declares the bind e-mail form's view fields and assigns each one once in the constructor, so a
 * subclass maps the layout, takes the views from their slots and passes them up in this order. It
 * holds no flags and no binding logic; executing, invalidating and handling changes are left to
 * the subclass.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for the bind e-mail form: e-mail, code and password rows under the included title, with the
 * password's visibility toggle, the get-code button and the confirm button.
 */
public abstract class BindEmailActivityBinding extends DataBindingBase {

    /**
     * Every argument is stored as given, by position, so passing two views of the same type in
     * swapped order would silently swap the matching fields.
     */
    protected BindEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout emailLayout, ConstraintLayout codeLayout, ConstraintLayout passwordLayout,
                                       EditText codeEdit, EditText emailEdit, EditText passwordEdit,
                                       ImageView emailIcon, ImageView passwordToggle, TextView getCodeButton, TextView confirmButton,
                                       LayoutTitleViewBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailLayout = emailLayout;
        this.codeLayout = codeLayout;
        this.passwordLayout = passwordLayout;
        this.codeEdit = codeEdit;
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
        this.emailIcon = emailIcon;
        this.passwordToggle = passwordToggle;
        this.getCodeButton = getCodeButton;
        this.confirmButton = confirmButton;
        this.titleBinding = titleBinding;
    }

    public final ConstraintLayout emailLayout;
    public final ConstraintLayout codeLayout;
    public final ConstraintLayout passwordLayout;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final EditText passwordEdit;
    public final ImageView emailIcon;
    @NonNull
    public final ImageView passwordToggle;
    @NonNull
    public final TextView getCodeButton;
    @NonNull
    public final TextView confirmButton;
    public final LayoutTitleViewBinding titleBinding;
}
