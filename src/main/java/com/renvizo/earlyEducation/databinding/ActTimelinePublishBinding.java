/*
 * Declares handles for a layout with a toolbar, an EditText input, a photo RecyclerView, and a
 * LinearLayout layer holding its own TextView. A concrete subclass assigns each one once through
 * the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActTimelinePublishBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout firstTimeLayer;
  @NonNull
  public final android.widget.TextView firstTimeText;
  @NonNull
  public final android.support.v7.widget.RecyclerView photoList;
  @NonNull
  public final android.widget.EditText textInput;
  @NonNull
  public final android.view.View toolbar;
  /**
   * Parameters run in field-name order, so the layer comes first even though it is mapped to slot
   * 4.
   */
  protected ActTimelinePublishBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.LinearLayout firstTimeLayer
    , android.widget.TextView firstTimeText
    , android.support.v7.widget.RecyclerView photoList
    , android.widget.EditText textInput
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTimeLayer = firstTimeLayer;
    this.firstTimeText = firstTimeText;
    this.photoList = photoList;
    this.textInput = textInput;
    this.toolbar = toolbar;
  }
}
