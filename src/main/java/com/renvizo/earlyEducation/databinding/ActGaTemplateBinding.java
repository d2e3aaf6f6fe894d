/*
 * Holds typed handles for a layout's toolbar and ScrollView. A concrete subclass assigns both once
 * through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActGaTemplateBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.view.View toolbar;
  /**
   * The subclass passes 0 local fields.
   */
  protected ActGaTemplateBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ScrollView scrollView
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }
}
