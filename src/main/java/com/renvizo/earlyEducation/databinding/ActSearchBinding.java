/*
 * Holds the view handles for a search screen: a toolbar and an included list-with-empty-view
 * binding. The constructor stores both and registers the include as a contained binding, so it
 * rebinds under this one.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActSearchBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerViewAndEmpty;
  @NonNull
  public final android.view.View toolbar;
  protected ActSearchBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerViewAndEmpty
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewAndEmpty = recyclerViewAndEmpty;
    setContainedBinding(this.recyclerViewAndEmpty);
    this.toolbar = toolbar;
  }
}
