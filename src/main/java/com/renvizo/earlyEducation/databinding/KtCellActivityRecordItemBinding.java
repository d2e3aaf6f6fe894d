/*
 * Exposes a record cell's three text views, title, time and status, as public final fields set
 * once by the protected constructor, which first hands the component, root and observed-field
 * count to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellActivityRecordItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvStatus;
  @NonNull
  public final android.widget.TextView tvTime;
  @NonNull
  public final android.widget.TextView tvTitle;
  protected KtCellActivityRecordItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView tvStatus
    , android.widget.TextView tvTime
    , android.widget.TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
