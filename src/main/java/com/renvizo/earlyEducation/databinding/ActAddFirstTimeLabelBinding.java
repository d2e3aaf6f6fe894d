/*
 * Holds final references to the six views with ids in the add-label layout, assigned once by the
 * constructor so screens can reach them straight from the binding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActAddFirstTimeLabelBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.support.constraint.ConstraintLayout clInputLayer;
  @NonNull
  public final android.widget.EditText etText;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.view.View spLine;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvSure;
  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the implementing
   * subclass passes 0.
   */
  protected ActAddFirstTimeLabelBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout clInputLayer
    , android.widget.EditText etText
    , android.widget.ImageView ivIcon
    , android.view.View spLine
    , android.view.View toolbar
    , android.widget.TextView tvSure
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInputLayer = clInputLayer;
    this.etText = etText;
    this.ivIcon = ivIcon;
    this.spLine = spLine;
    this.toolbar = toolbar;
    this.tvSure = tvSure;
  }
}
