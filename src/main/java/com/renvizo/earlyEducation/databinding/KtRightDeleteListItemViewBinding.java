/*
 * Exposes a plain View and a TextView of one layout as final fields; the concrete subclass locates
 * them by ID and passes them here, after the base class has taken the root view.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtRightDeleteListItemViewBinding extends ViewDataBinding {
  @NonNull
  public final View deleteView;
  @NonNull
  public final TextView nameView;

  protected KtRightDeleteListItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View deleteView,
      TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteView = deleteView;
    this.nameView = nameView;
  }
}
