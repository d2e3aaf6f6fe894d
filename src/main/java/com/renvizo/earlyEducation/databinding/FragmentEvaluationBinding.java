/*
 * Abstract binding for a screen with a toolbar view, two tab text views and an included
 * RecyclerViewAndEmptyViewBinding, all fixed through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class FragmentEvaluationBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerViewAndEmptyView;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvTab1;
  @NonNull
  public final android.widget.TextView tvTab2;
  protected FragmentEvaluationBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerViewAndEmptyView
    , android.view.View toolbar
    , android.widget.TextView tvTab1
    , android.widget.TextView tvTab2
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewAndEmptyView = recyclerViewAndEmptyView;
    // Registers the included binding as contained by this one, so its rebind requests go through
    // this parent instead of being scheduled on their own.
    setContainedBinding(this.recyclerViewAndEmptyView);
    // The toolbar is a plain view, so it is only stored and not registered.
    this.toolbar = toolbar;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }
}
