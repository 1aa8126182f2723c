/*
 * Supplies a fragment that only inflates fragment_global, with no view setup or data of its own.
 */
package com.belbezo.proxy.ui.mode.fragment;

import android.os.Bundle;

import com.belbezo.proxy.R;
import com.belbezo.proxy.binding.FragmentGlobalBinding;
import com.belbezo.proxy.base.BaseFragment;

public class GlobalFragment extends BaseFragment<FragmentGlobalBinding> {

    public static GlobalFragment newInstance() {
        Bundle args = new Bundle();
        GlobalFragment fragment = new GlobalFragment();
        // An empty bundle is still attached, so getArguments on fragments made here returns a
        // bundle rather than null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_global;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
