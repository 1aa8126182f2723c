/*
 * Keeps a RecyclerView and the nested LayoutTitleViewBinding of an included title bar; a subclass
 * finds both in its layout and passes them to this constructor.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerBinding extends DataBindingBase {

    // views
    public final RecyclerView recyclerView;
    /**
     * A child binding, not a view; its own dirty state lives in that object.
     */
    public final com.belbezo.proxy.binding.LayoutTitleViewBinding titleView;

    protected BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , com.belbezo.proxy.binding.LayoutTitleViewBinding titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

}
