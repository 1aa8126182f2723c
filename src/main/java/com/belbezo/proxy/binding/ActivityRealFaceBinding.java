/*
 * Inherits ActivityRegistBinding's single-slot mapping, which casts the root to FrameLayout, and
 * its empty passes; only the class differs.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds activity_real_face, which no screen uses: a bare root like activity_regist's.
 */
public class ActivityRealFaceBinding extends ActivityRegistBinding {

    public ActivityRealFaceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
