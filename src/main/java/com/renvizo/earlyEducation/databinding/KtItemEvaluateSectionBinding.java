/*
 * Exposes final references to an ImageView and a TextView of one layout; the concrete subclass
 * resolves them by ID and hands them to this constructor, which stores them after the base class
 * has taken the root view.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtItemEvaluateSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;

  protected KtItemEvaluateSectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
