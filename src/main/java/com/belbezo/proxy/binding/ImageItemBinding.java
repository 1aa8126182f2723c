/*
 * Holds one ImageView named iconImage; a concrete subclass looks it up in its layout and passes it
 * in, as AvatarBinding does with its icon_image view.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends DataBindingBase {

    // views
    public final ImageView iconImage;

    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

}
