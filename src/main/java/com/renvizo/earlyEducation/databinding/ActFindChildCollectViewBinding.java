/*
 * Holds fixed references to a toolbar and two included layout bindings: a bottom help cell and a
 * recycler-with-empty-view block. Each included binding is registered as contained right after it
 * is stored, so its rebind requests pass through this binding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActFindChildCollectViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellBottomHelpBinding helpLayout;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerAndEmptyView;
  @NonNull
  public final android.view.View toolbar;
  protected ActFindChildCollectViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.KtCellBottomHelpBinding helpLayout
    , com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerAndEmptyView
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpLayout = helpLayout;
    // This reads the field, so it must follow the assignment above it.
    setContainedBinding(this.helpLayout);
    this.recyclerAndEmptyView = recyclerAndEmptyView;
    setContainedBinding(this.recyclerAndEmptyView);
    this.toolbar = toolbar;
  }
}
