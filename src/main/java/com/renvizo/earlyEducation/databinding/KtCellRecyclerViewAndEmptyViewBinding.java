/*
 * Exposes the recyclerView, emptyView and tvEmpty views as final fields, which the protected
 * constructor sets once from views that a concrete subclass resolves. The class holds references
 * only and changes no visibility itself.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellRecyclerViewAndEmptyViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyView;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.TextView tvEmpty;
  protected KtCellRecyclerViewAndEmptyViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.LinearLayout emptyView
    , android.support.v7.widget.RecyclerView recyclerView
    , android.widget.TextView tvEmpty
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }
}
