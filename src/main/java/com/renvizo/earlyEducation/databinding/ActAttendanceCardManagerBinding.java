/*
 * Exposes the seven views with ids from the attendance-card management layout as final fields,
 * filled once by the constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActAttendanceCardManagerBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.support.constraint.ConstraintLayout cardLayer;
  @NonNull
  public final android.widget.ImageView ivAdd;
  @NonNull
  public final android.widget.ImageView ivDefaultBg;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvAddLabel;
  @NonNull
  public final android.widget.TextView tvBtnUnbundled;
  @NonNull
  public final android.widget.TextView tvCardNumber;
  /**
   * Each view parameter is stored in the field of the same name; _localFieldCount is the number of
   * observed fields, which the implementing subclass passes as 0.
   */
  protected ActAttendanceCardManagerBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout cardLayer
    , android.widget.ImageView ivAdd
    , android.widget.ImageView ivDefaultBg
    , android.view.View toolbar
    , android.widget.TextView tvAddLabel
    , android.widget.TextView tvBtnUnbundled
    , android.widget.TextView tvCardNumber
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayer = cardLayer;
    this.ivAdd = ivAdd;
    this.ivDefaultBg = ivDefaultBg;
    this.toolbar = toolbar;
    this.tvAddLabel = tvAddLabel;
    this.tvBtnUnbundled = tvBtnUnbundled;
    this.tvCardNumber = tvCardNumber;
  }
}
