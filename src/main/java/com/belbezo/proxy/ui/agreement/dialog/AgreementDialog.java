/*
 * Agreement prompt that cannot be closed by back or an outside tap, because onCreate turns
 * cancelling off, so the user must pick one of the two buttons. Both buttons post the choice on
 * BusCode.AGREEMENT, which the bus delivers only to observers already watching that key.
 */
package com.belbezo.proxy.ui.agreement.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;
import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.ThreeTextLayoutBinding;
import com.belbezo.proxy.common.BusCode;
import com.belbezo.proxy.common.LiveDataBus;
import com.belbezo.proxy.storage.AppSettings;

/**
 * 用户协议弹框: agree stores it and posts true on "agreement"; disagree posts false and leaves the app.
 */
public class AgreementDialog extends DialogFragment {

    public static AgreementDialog newInstance() {
        return new AgreementDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ThreeTextLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_agreement, container, false);
        // 同意
        binding.firstText.setOnClickListener(v -> {
            // Saved before posting, so code reacting to the posted true already finds the
            // agreement stored.
            AppSettings.getInstance().setAgreed(true);
            LiveDataBus.get().with(BusCode.AGREEMENT).postValue(true);
            dismiss();
        });
        // 不同意
        binding.secondText.setOnClickListener(v -> {
            // Nothing is stored on this path, so AppSettings keeps whatever agreed value it had
            // before.
            LiveDataBus.get().with(BusCode.AGREEMENT).postValue(false);
            dismiss();
            AppUtils.exitApp();
        });
        return binding.getRoot();
    }
}
