/*
 * Declares a server-line row binding: the root layout and two text views are set once in the
 * constructor, and a subclass implements setServerLine to keep a ServerLineBean in serverLine. The
 * item argument becomes nameText and the type argument becomes addressText.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.bean.ServerLineBean;

public abstract class ServerLineItemBindingBase extends DataBindingBase {

    protected ServerLineItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout, TextView item, TextView type) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameText = item;
        this.addressText = type;
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    /**
     * Null until a subclass's setServerLine stores a bean.
     */
    protected ServerLineBean serverLine;

    public abstract void setServerLine(@Nullable ServerLineBean countryLine);

}
