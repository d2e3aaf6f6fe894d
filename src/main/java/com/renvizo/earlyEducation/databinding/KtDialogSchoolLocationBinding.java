/*
 * Holds the two text views of one inflated layout as public final fields; a generated subclass
 * finds the views and hands them to the protected constructor, which sets each field once.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtDialogSchoolLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;
  @NonNull
  public final TextView tvSure;

  protected KtDialogSchoolLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage,
      TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvSure = tvSure;
  }
}
