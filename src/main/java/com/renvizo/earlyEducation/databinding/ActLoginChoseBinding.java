/*
 * Holds typed references to the views of a login-choice screen: four text views, three image
 * views, a guideline and one included third-party-login layout whose own binding is nested here. A
 * subclass fills every field once through the protected constructor, and the references stay fixed
 * after that.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActLoginChoseBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentVersionCode;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivShadow;

  /**
   * A binding for an included layout rather than a plain view, so it has its own pending work and
   * lifecycle.
   */
  @NonNull
  public final KtCellThirdPartLoginBinding thirdPartLogin;

  @NonNull
  public final TextView tvBtnLogin;

  @NonNull
  public final TextView tvBtnRegister;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYszc;

  protected ActLoginChoseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView currentVersionCode, Guideline guideline, ImageView ivBg,
      ImageView ivIcon, ImageView ivShadow, KtCellThirdPartLoginBinding thirdPartLogin,
      TextView tvBtnLogin, TextView tvBtnRegister, TextView tvYhxy, TextView tvYszc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentVersionCode = currentVersionCode;
    this.guideline = guideline;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivShadow = ivShadow;
    this.thirdPartLogin = thirdPartLogin;
    // Registers the nested binding with this one as its container. Only this field needs the call,
    // because every other field is a plain view.
    setContainedBinding(this.thirdPartLogin);
    this.tvBtnLogin = tvBtnLogin;
    this.tvBtnRegister = tvBtnRegister;
    this.tvYhxy = tvYhxy;
    this.tvYszc = tvYszc;
  }
}
