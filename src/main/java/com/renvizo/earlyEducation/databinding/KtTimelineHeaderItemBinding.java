/*
 * Abstract holder for a layout with a background image, an icon and a text view. It gives callers
 * typed references to those three views. A subclass finds the actual views and passes them in.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtTimelineHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final TextView textView;

  /**
   * Views are assigned by position, so the three image and text arguments must be passed in this
   * order. The local field count goes unchanged to the base class.
   */
  protected KtTimelineHeaderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView,
      ImageView iconView,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.iconView = iconView;
    this.textView = textView;
  }
}
