/*
 * Reuses TitledRecyclerBinding's mapping and binding logic unchanged; only the type differs, so
 * this layout gets a binding class of its own.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds activity_message, a title above a list: the same views as TitledRecyclerBinding.
 */
public class ActivityMessageBinding extends TitledRecyclerBinding {

    public ActivityMessageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
