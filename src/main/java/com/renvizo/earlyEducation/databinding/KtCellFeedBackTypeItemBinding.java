/*
 * Gives typed access to the single TextView of a feedback-type row; a concrete subclass finds the
 * view and passes it to the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellFeedBackTypeItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvType;
  protected KtCellFeedBackTypeItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView tvType
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvType = tvType;
  }
}
