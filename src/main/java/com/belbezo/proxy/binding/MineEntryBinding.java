/*
 * Holds the name text of a row bound to a MineBean; MineNameBinding keeps the bean in setMine and
 * writes its name into nameText.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.bean.MineBean;

public abstract class MineEntryBinding extends DataBindingBase {

    // views
    public final TextView nameText;
    // holding child bean
    protected MineBean mineBean;

    // variable setters
    public abstract void setMine(MineBean bean);

    /**
     * The icon view is passed first, then the name text.
     */
    protected MineEntryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
    }

}
