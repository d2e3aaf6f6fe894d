/*
 * Exposes the title TextView and the RecyclerView of a filter group layout as final fields. The
 * protected constructor assigns them once, from views that a concrete subclass resolves.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellFilterItemViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView rvFilterItems;
  @NonNull
  public final android.widget.TextView tvFilterTitle;
  protected KtCellFilterItemViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.v7.widget.RecyclerView rvFilterItems
    , android.widget.TextView tvFilterTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFilterItems = rvFilterItems;
    this.tvFilterTitle = tvFilterTitle;
  }
}
