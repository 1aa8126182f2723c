/*
 * Holds the RecyclerView and the included title binding in public final fields, assigned once by
 * the constructor from arguments that a subclass takes out of its mapped slots.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledRecyclerBindingBase extends DataBindingBase {

    protected TitledRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LayoutTitleViewBinding titleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBinding = titleBinding;
    }

    @NonNull
    public final RecyclerView recyclerView;
    public final LayoutTitleViewBinding titleBinding;
}
