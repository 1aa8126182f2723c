/*
 * Keeps one text view, passed as middleText, in the public final titleText field for a subclass's
 * layout binding.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends DataBindingBase {

    protected SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , TextView middleText, TextView rightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = middleText;
    }

    @NonNull
    public final TextView titleText;

}
