/*
 * Declares the three views of a single-button cell as public final fields, typed as FrameLayout,
 * TextView and plain View. A subclass finds the views and passes them, with its local field count,
 * to this constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellSingleBtnBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout btnSubmit;
  @NonNull
  public final android.widget.TextView tvSubmit;
  @NonNull
  public final android.view.View vExtra;
  protected KtCellSingleBtnBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.FrameLayout btnSubmit
    , android.widget.TextView tvSubmit
    , android.view.View vExtra
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.tvSubmit = tvSubmit;
    this.vExtra = vExtra;
  }
}
