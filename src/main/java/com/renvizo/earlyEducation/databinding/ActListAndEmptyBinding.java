/*
 * Declares handles for a layout with a toolbar, a hint TextView, a RecyclerView, and a
 * LinearLayout holding its own TextView. A concrete subclass assigns each one once through the
 * protected constructor. Callers reach the views through these public fields.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActListAndEmptyBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout emptyView;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvEmpty;
  @NonNull
  public final android.widget.TextView tvHint;
  /**
   * The parameters come in alphabetical field order, not by layout position.
   */
  protected ActListAndEmptyBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.LinearLayout emptyView
    , android.support.v7.widget.RecyclerView recyclerView
    , android.view.View toolbar
    , android.widget.TextView tvEmpty
    , android.widget.TextView tvHint
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvHint = tvHint;
  }
}
