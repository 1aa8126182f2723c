/*
 * Inflates a fragment's layout into a data binding and returns its root as the fragment view, then
 * calls initView once the view exists; it also keeps one lazily built loading dialog per fragment.
 */
package com.belbezo.proxy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.belbezo.proxy.view.LoadingDialog;

/**
 * Base of the pages: binds getLayout() and hands over to initView once the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    protected B binding;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs only after onCreateView has returned the root, so binding is set and the
        // view hierarchy exists when subclasses use them.
        initView(savedInstanceState);
    }

    protected abstract int getLayout();

    protected abstract void initView(Bundle savedInstanceState);

    // 显示加载框
    protected void startProgressDialog(boolean cancelable) {
        if (loadingDialog == null) {
            // getActivity() supplies the context, so the fragment must be attached when a dialog
            // is first started.
            loadingDialog = LoadingDialog.create(getActivity());
        }
        loadingDialog.setDismissible(cancelable);
        loadingDialog.show();
    }

    protected void stopProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
