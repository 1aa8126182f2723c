/*
 * A subclass pulls the views from its mapped slots and passes them in this constructor's parameter
 * order; callers then read the public fields, which never change after construction.
 */
package com.belbezo.proxy.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a searchable list screen. It exposes the search field, clear button, empty-state layout,
 * list and included title, each set once in the constructor.
 */
public abstract class EditListBindingBase extends DataBindingBase {

    protected EditListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, EditText searchEdit, ImageView searchButton, ImageView clearButton, RelativeLayout emptyLayout, RecyclerView listRecycler, LayoutTitleViewBinding titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.clearButton = clearButton;
        this.emptyLayout = emptyLayout;
        this.listRecycler = listRecycler;
        this.titleView = titleView;
    }

    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RecyclerView listRecycler;
    public final LayoutTitleViewBinding titleView;
}
