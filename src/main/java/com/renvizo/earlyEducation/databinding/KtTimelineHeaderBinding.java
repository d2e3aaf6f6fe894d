/*
 * Holds three instances of the same timeline header item binding as item1 to item3 and registers
 * each with setContainedBinding as it is assigned. All three share one type, so the fields differ
 * only in which included view the subclass passes for each.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

public abstract class KtTimelineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final KtTimelineHeaderItemBinding item1;
  @NonNull
  public final KtTimelineHeaderItemBinding item2;
  @NonNull
  public final KtTimelineHeaderItemBinding item3;

  protected KtTimelineHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      KtTimelineHeaderItemBinding item1,
      KtTimelineHeaderItemBinding item2,
      KtTimelineHeaderItemBinding item3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1 = item1;
    setContainedBinding(this.item1);
    this.item2 = item2;
    setContainedBinding(this.item2);
    this.item3 = item3;
    setContainedBinding(this.item3);
  }
}
