package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class SignUpTimesViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSignUp1;
  @NonNull
  public final ImageView ivSignUp2;
  @NonNull
  public final ImageView ivSignUp3;
  @NonNull
  public final ImageView ivSignUp4;
  @NonNull
  public final ImageView ivSignUp5;
  @NonNull
  public final ImageView ivSignUp6;
  @NonNull
  public final ImageView ivSignUp7;
  @NonNull
  public final ImageView ivSignUp8;
  @NonNull
  public final ImageView ivSignUp9;
  @NonNull
  public final ProgressBar pbSignUp;
  @NonNull
  public final TextView tvClassesInfo;
  @NonNull
  public final TextView tvSignUpCount;

  protected SignUpTimesViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSignUp1,
      ImageView ivSignUp2,
      ImageView ivSignUp3,
      ImageView ivSignUp4,
      ImageView ivSignUp5,
      ImageView ivSignUp6,
      ImageView ivSignUp7,
      ImageView ivSignUp8,
      ImageView ivSignUp9,
      ProgressBar pbSignUp,
      TextView tvClassesInfo,
      TextView tvSignUpCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSignUp1 = ivSignUp1;
    this.ivSignUp2 = ivSignUp2;
    this.ivSignUp3 = ivSignUp3;
    this.ivSignUp4 = ivSignUp4;
    this.ivSignUp5 = ivSignUp5;
    this.ivSignUp6 = ivSignUp6;
    this.ivSignUp7 = ivSignUp7;
    this.ivSignUp8 = ivSignUp8;
    this.ivSignUp9 = ivSignUp9;
    this.pbSignUp = pbSignUp;
    this.tvClassesInfo = tvClassesInfo;
    this.tvSignUpCount = tvSignUpCount;
  }
}
