/*
 * Tip dialog that closes only when its content is tapped; with cancelling off, back and outside
 * taps do nothing.
 */
package com.belbezo.proxy.ui.line.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.TextPairItemBinding;

/**
 * 线路提示弹框: closes on a tap.
 */
public class LineTipDialog extends DialogFragment {

    public static LineTipDialog newInstance() {
        return new LineTipDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Off here so the only way out is the tap on the root view set up in onCreateView.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextPairItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_line_tip, container, false);
        // The whole root is the click target, so a tap anywhere on the content dismisses.
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
