/*
 * Gives typed access to the one TextView of a filter cell layout, which a concrete subclass
 * supplies through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellFilterCellItemViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvFilterName;
  protected KtCellFilterCellItemViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView tvFilterName
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFilterName = tvFilterName;
  }
}
