/*
 * Fragment base that inflates its layout through data binding inside onCreateView. It then calls
 * initViews and initData before handing the binding root to the framework.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kt.router.api.Router;

public abstract class BasicDataBindingFragment<T extends ViewDataBinding> extends BasicFragment {

    protected T binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        Router.inject(this, savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of zero or less skips inflation, which leaves binding null and returns the
        // parent's view; that view is null under Fragment's default onCreateView.
        if (layoutId > 0) {
            // attachToRoot is false because the framework attaches the returned view to the
            // container itself.
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        }
        initViews();
        initData();
        if (binding != null) {
            ret = binding.getRoot();
        }
        return ret;
    }

    @SuppressWarnings("RestrictedApi")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Router.pack(this, outState);
        super.onSaveInstanceState(outState);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
