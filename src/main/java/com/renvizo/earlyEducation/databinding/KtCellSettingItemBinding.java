/*
 * Exposes the eight views of a setting row as public final fields: four ImageViews, two TextViews,
 * an EditText and a plain View. A concrete subclass resolves them and passes them to the protected
 * constructor, which stores each one once.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellSettingItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrow;
  @NonNull
  public final android.view.View badgeView;
  @NonNull
  public final android.widget.EditText etInput;
  @NonNull
  public final android.widget.ImageView ivClear;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.ImageView ivPhoto;
  @NonNull
  public final android.widget.TextView tvContent;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * Arguments follow the alphabetical order of the field names. The first three go to
   * ViewDataBinding unchanged, and no field can be reassigned afterwards.
   */
  protected KtCellSettingItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView arrow
    , android.view.View badgeView
    , android.widget.EditText etInput
    , android.widget.ImageView ivClear
    , android.widget.ImageView ivIcon
    , android.widget.ImageView ivPhoto
    , android.widget.TextView tvContent
    , android.widget.TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.badgeView = badgeView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
