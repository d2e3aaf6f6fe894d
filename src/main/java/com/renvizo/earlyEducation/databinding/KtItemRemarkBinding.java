/*
 * Exposes one TextView of its layout as a final field, which the concrete subclass fills after
 * locating it by ID and passing the root to the base class.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtItemRemarkBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRemark;

  protected KtItemRemarkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRemark = tvRemark;
  }
}
