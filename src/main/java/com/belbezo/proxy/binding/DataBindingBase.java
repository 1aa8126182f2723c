/*
 * Gives each binding here a constructor that passes straight through to ViewDataBinding and a
 * setVariable that accepts nothing.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Root of this module's bindings. No layout declares a variable that is set by id, so setVariable
 * takes none.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the caller that no variable has that id, whatever the id.
        return false;
    }
}
