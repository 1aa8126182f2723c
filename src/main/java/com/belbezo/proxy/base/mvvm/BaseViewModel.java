/*
 * ViewModel base whose constructor fills model from createModel, or leaves it null when that
 * returns null.
 */
package com.belbezo.proxy.base.mvvm;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel<M extends Model> extends ViewModel {

    protected M model;

    public BaseViewModel() {
        // createModel is called twice, and from the superclass constructor, so it must not rely on
        // subclass fields.
        if (createModel() != null) {
            model = createModel();
        }
    }

    protected abstract M createModel();

}
