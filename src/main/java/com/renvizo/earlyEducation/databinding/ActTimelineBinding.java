/*
 * Declares handles for a layout with a toolbar, a publish TextView and an included
 * RecyclerViewAndEmptyViewBinding that carries nested views. A concrete subclass supplies all
 * three through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActTimelineBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView publishImage;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerViewAndEmpty;
  @NonNull
  public final android.view.View toolbar;
  protected ActTimelineBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView publishImage
    , com.renvizo.earlyEducation.databinding.RecyclerViewAndEmptyViewBinding recyclerViewAndEmpty
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishImage = publishImage;
    this.recyclerViewAndEmpty = recyclerViewAndEmpty;
    // Registers the included binding as a child contained in this parent binding.
    setContainedBinding(this.recyclerViewAndEmpty);
    this.toolbar = toolbar;
  }
}
