/*
 * Holds final references to three TextViews of one layout, supplied by the concrete subclass in
 * the order tvAddress, tvMobile, tvName; since all three share a type, a mismatched order would
 * still compile but point fields at the wrong views.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtSchoolItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final TextView tvMobile;
  @NonNull
  public final TextView tvName;

  protected KtSchoolItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress,
      TextView tvMobile,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }
}
