/*
 * Exposes the evaluate detail screen's RecyclerView and toolbar as fixed references, set once by
 * the subclass constructor from the mapped views.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActEvaluateDetailBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;
  @NonNull
  public final android.view.View toolbar;
  /**
   * Parameters must come in this order; the subclass casts its slots to match.
   */
  protected ActEvaluateDetailBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.v7.widget.RecyclerView recyclerView
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
