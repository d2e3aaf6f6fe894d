/*
 * Exposes a center info cell's views as public final fields: the info LinearLayout, a photo
 * ImageView and text views for street, address, mobile, email and introduction. The protected
 * constructor forwards the component, root and observed-field count to ViewDataBinding, then
 * stores each view. Its parameters are declared in alphabetical order, not in the slot order the
 * Impl uses.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellCenterInfoBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout infoLayout;
  @NonNull
  public final android.widget.ImageView ivPhoto;
  @NonNull
  public final android.widget.TextView tvAddress;
  @NonNull
  public final android.widget.TextView tvEmail;
  @NonNull
  public final android.widget.TextView tvIntroduction;
  @NonNull
  public final android.widget.TextView tvMobile;
  @NonNull
  public final android.widget.TextView tvStreet;
  protected KtCellCenterInfoBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.LinearLayout infoLayout
    , android.widget.ImageView ivPhoto
    , android.widget.TextView tvAddress
    , android.widget.TextView tvEmail
    , android.widget.TextView tvIntroduction
    , android.widget.TextView tvMobile
    , android.widget.TextView tvStreet
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoLayout = infoLayout;
    this.ivPhoto = ivPhoto;
    this.tvAddress = tvAddress;
    this.tvEmail = tvEmail;
    this.tvIntroduction = tvIntroduction;
    this.tvMobile = tvMobile;
    this.tvStreet = tvStreet;
  }
}
