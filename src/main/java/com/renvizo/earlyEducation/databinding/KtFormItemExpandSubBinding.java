/*
 * Base binding for a layout that exposes no views; the protected constructor only forwards the
 * component, root and local field count to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class KtFormItemExpandSubBinding extends ViewDataBinding {
  protected KtFormItemExpandSubBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
