/*
 * Exposes one plain View of an inflated layout as a public final field, assigned once by the
 * protected constructor that the generated subclass calls.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class KtItemBottomBtnBinding extends ViewDataBinding {
  @NonNull
  public final View confirmButton;

  protected KtItemBottomBtnBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
  }
}
