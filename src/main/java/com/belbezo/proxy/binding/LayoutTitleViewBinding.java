/*
 * Gives the title bar's four views a fixed public type, the one FragmentMineBinding casts to. A
 * concrete subclass maps the layout and passes the views in through the constructor.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base for the shared title bar: a status bar spacer above a bar with a back button and a title.
 */
public abstract class LayoutTitleViewBinding extends DataBindingBase {

    /**
     * The views are stored exactly as given, and the local field count goes straight to the base
     * class.
     */
    protected LayoutTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount, View statusBarView, RelativeLayout titleBar, ImageView backButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBarView = statusBarView;
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    @NonNull
    public final View statusBarView;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
}
