/*
 * Holds typed references to a login form's views: labels, a tip line, a forget-password link, a
 * check icon, a toolbar view, an action button, a debug-setting text and three included login-item
 * layouts. Each field is set once by the protected constructor and is final afterwards.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActLoginMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView debugSetting;

  /**
   * The three login items share one binding type, so only the field they are assigned to tells
   * them apart.
   */
  @NonNull
  public final KtCellLoginItemBinding loginItem1;

  @NonNull
  public final KtCellLoginItemBinding loginItem2;

  @NonNull
  public final KtCellLoginItemBinding loginItem3;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed as plain View, so only View members are reachable through it.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabelBaomi;

  @NonNull
  public final TextView tvPwdTip;

  protected ActLoginMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView debugSetting, KtCellLoginItemBinding loginItem1,
      KtCellLoginItemBinding loginItem2, KtCellLoginItemBinding loginItem3, ImageView ivCheck,
      View toolbar, TextView tvBtn, TextView tvForgetPassword, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvLabelBaomi, TextView tvPwdTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugSetting = debugSetting;
    this.loginItem1 = loginItem1;
    // Each nested login-item binding is registered with this binding as its container right after
    // assignment. The plain views need no such call.
    setContainedBinding(this.loginItem1);
    this.loginItem2 = loginItem2;
    setContainedBinding(this.loginItem2);
    this.loginItem3 = loginItem3;
    setContainedBinding(this.loginItem3);
    this.ivCheck = ivCheck;
    this.toolbar = toolbar;
    this.tvBtn = tvBtn;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabelBaomi = tvLabelBaomi;
    this.tvPwdTip = tvPwdTip;
  }
}
