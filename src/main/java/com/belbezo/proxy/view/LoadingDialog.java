/*
 * Wraps a plain Dialog holding the loading layout; the caller creates it, shows it and later
 * cancels it through this object. create() without arguments uses the current top activity as the
 * dialog's context.
 */
package com.belbezo.proxy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ViewDialogLoadingBinding;

/**
 * 加载框: a spinner dialog over the given page, by default the top activity.
 */
public class LoadingDialog {

    private final Dialog dialog;

    private LoadingDialog(Context context) {
        dialog = new Dialog(context);
        ViewDialogLoadingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_dialog_loading, null, false);
        dialog.setContentView(binding.getRoot());
    }

    public static LoadingDialog create() {
        return create(ActivityUtils.getTopActivity());
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    // Whether back or a tap outside closes it
    public void setDismissible(boolean dismissible) {
        // Both flags follow one switch; until this is called the Dialog's defaults apply.
        dialog.setCancelable(dismissible);
        dialog.setCanceledOnTouchOutside(dismissible);
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        // cancel, unlike dismiss, also runs any cancel listener before closing.
        dialog.cancel();
    }
}
