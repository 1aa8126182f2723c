/*
 * Holds the update row's views in public final fields and declares setCheckApp, which a subclass
 * implements to store a bean in checkApp and rebind. The constructor copies each stored view
 * argument once, and the item argument becomes versionText.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belbezo.proxy.bean.CheckAppBean;

public abstract class CheckAppItemBindingBase extends DataBindingBase {

    protected CheckAppItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout, LinearLayout updateLayout, LinearLayout progressLayout, ProgressBar progressBar, TextView item, TextView descriptionText, TextView updateText, TextView cancelText, View progressCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateLayout = updateLayout;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.versionText = item;
        this.descriptionText = descriptionText;
        this.updateText = updateText;
        this.cancelText = cancelText;
        this.progressCover = progressCover;
    }

    @NonNull
    public final LinearLayout updateLayout;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView updateText;

    @NonNull
    public final TextView cancelText;
    @NonNull
    public final View progressCover;

    /**
     * Null until setCheckApp runs; the subclass's executeBindings reads it and binds null text
     * when it is null.
     */
    protected CheckAppBean checkApp;

    /**
     * The subclass implements this by registering the bean, setting a dirty bit and requesting a
     * rebind rather than writing views directly.
     */
    public abstract void setCheckApp(@Nullable CheckAppBean checkApp);

}
