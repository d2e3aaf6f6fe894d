/*
 * Exposes four views of one inflated item layout, an ImageView, a TextView and two plain Views, as
 * public final fields set once by the protected constructor that the generated subclass calls.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtFirstTimeLabelItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;
  @NonNull
  public final View llContainer;
  @NonNull
  public final View selectedFlag;

  /**
   * _localFieldCount is passed on untouched; the subclass supplies 0.
   */
  protected KtFirstTimeLabelItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView label,
      View llContainer,
      View selectedFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
    this.llContainer = llContainer;
    this.selectedFlag = selectedFlag;
  }
}
