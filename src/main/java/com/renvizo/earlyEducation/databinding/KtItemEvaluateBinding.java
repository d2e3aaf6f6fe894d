/*
 * Exposes final, typed references to three views of one layout, two TextViews and a plain View,
 * which the concrete subclass finds and passes in once so callers never look them up by ID.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtItemEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemButton;
  @NonNull
  public final View redDot;
  @NonNull
  public final TextView title;

  protected KtItemEvaluateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView itemButton,
      View redDot,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemButton = itemButton;
    this.redDot = redDot;
    this.title = title;
  }
}
