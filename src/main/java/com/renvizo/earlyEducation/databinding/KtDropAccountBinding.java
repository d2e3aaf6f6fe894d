/*
 * Holds five views of one inflated layout as public final fields, among them an ImageView and two
 * TextViews; the generated subclass passes them once to the protected constructor and callers
 * reach the views through these fields.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtDropAccountBinding extends ViewDataBinding {
  @NonNull
  public final View btnNext;
  @NonNull
  public final ImageView ivCheck;
  @NonNull
  public final View toolbar;
  @NonNull
  public final TextView tvAllow;
  @NonNull
  public final TextView tvDeal;

  /**
   * Order of arguments must match the slot casts in the subclass constructor.
   */
  protected KtDropAccountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View btnNext,
      ImageView ivCheck,
      View toolbar,
      TextView tvAllow,
      TextView tvDeal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivCheck = ivCheck;
    this.toolbar = toolbar;
    this.tvAllow = tvAllow;
    this.tvDeal = tvDeal;
  }
}
