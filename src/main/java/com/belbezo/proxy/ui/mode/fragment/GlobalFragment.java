package com.belbezo.proxy.ui.mode.fragment;

import android.os.Bundle;

import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.GlobalFragmentBinding;
import com.belbezo.proxy.base.BaseFragment;

public class GlobalFragment extends BaseFragment<GlobalFragmentBinding> {

    public static GlobalFragment newInstance() {
        Bundle args = new Bundle();
        GlobalFragment fragment = new GlobalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.global_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
