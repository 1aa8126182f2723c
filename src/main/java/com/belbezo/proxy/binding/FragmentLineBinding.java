/*
 * Gives fragment_line its own binding type while reusing every mapping and flag of
 * ActivityRegistBinding. The constructor only forwards its arguments.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds fragment_line, which no screen uses: a bare root like activity_regist's.
 */
public class FragmentLineBinding extends ActivityRegistBinding {

    public FragmentLineBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
