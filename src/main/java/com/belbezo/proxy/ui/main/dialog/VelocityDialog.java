/*
 * Dialog that shows one string in firstText and closes when its content is tapped; back and
 * outside taps do nothing. The string travels in the fragment arguments under GoCode.STRING, put
 * there by newInstance.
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
import com.belbezo.proxy.binding.ProfileBinding;
import com.belbezo.proxy.common.GoCode;

/**
 * 测速弹框: shows the given text; closes on a tap.
 */
public class VelocityDialog extends DialogFragment {

    public static VelocityDialog newInstance(String text) {
        VelocityDialog dialog = new VelocityDialog();
        Bundle args = new Bundle();
        // Kept in arguments rather than a field so the text survives when the system recreates the
        // fragment.
        args.putString(GoCode.STRING, text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_speed, container, false);
        // requireArguments throws if the dialog was built without newInstance; a null text shows
        // an empty view.
        binding.firstText.setText(requireArguments().getString(GoCode.STRING));
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
