/*
 * Holds the NiceImageView for an app icon and a protected AppBean that a concrete subclass stores
 * through setApp and then shows in that icon view.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.shehuan.niv.NiceImageView;
import com.belbezo.proxy.bean.AppBean;

public abstract class AppIconBinding extends DataBindingBase {

    // views
    public final NiceImageView appIcon;
    // holding child bean
    protected AppBean appBean;

    // variable setters
    public abstract void setApp(AppBean bean);

    /**
     * Passes the binding component, root and observed-field count up unchanged, then keeps the
     * icon view the subclass has already found.
     */
    protected AppIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NiceImageView appIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appIcon = appIcon;
    }

}
