/*
 * Dialog with a fixed layout and no bound data that stays up through back and outside taps and
 * closes when its content is tapped.
 */
package com.belbezo.proxy.ui.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.IconLabelBinding;

/**
 * 人脸认证弹框: closes on a tap.
 */
public class FaceDialog extends DialogFragment {

    public static FaceDialog newInstance() {
        return new FaceDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, back or an outside tap would close the dialog too.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IconLabelBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_wechat_face, container, false);
        // The root view takes the click, so any tap inside the content dismisses.
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
