/*
 * Activity base that, after the parent onCreate, inflates the layout given by getLayoutId through
 * data binding and keeps the generated binding for subclasses.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import kt.router.api.Router;

public abstract class BaseDataBindingActivity<T extends ViewDataBinding> extends BaseActivity {

    protected T binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.inject(this, savedInstanceState);
        // binding is null until this line, so subclass code can use it after super.onCreate
        // returns.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Router.pack(this, outState);
        super.onSaveInstanceState(outState);
    }

    protected abstract int getLayoutId();

}
