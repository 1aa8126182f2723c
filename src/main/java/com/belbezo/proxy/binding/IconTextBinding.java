/*
 * Holds an icon image and a label text for a row; a subclass resolves them plus a LinearLayout
 * from its layout and passes all three by position.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends DataBindingBase {

    // views
    public final ImageView iconImage;
    public final TextView labelText;

    /**
     * Argument order is icon, layout, then label.
     */
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        ,LinearLayout rootLayout
        , TextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
