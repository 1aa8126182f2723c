/*
 * Reuses ActivityRegistBinding's root-only mapping and empty passes; only the class differs, and
 * the root must be a FrameLayout.
 */
package com.belbezo.proxy.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the start screen layout: the root only, like activity_regist's. No variables.
 */
public class ActivityStartBinding extends ActivityRegistBinding {

    public ActivityStartBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
