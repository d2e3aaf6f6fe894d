/*
 * Declares five views of a child-info confirm dialog as public final fields. The address, child id
 * and child name are TextViews, and the cancel and confirm controls are plain Views. A subclass
 * passes them through this constructor in the order tvAddress, tvCancel, tvConfirm, tvChildId,
 * tvChildName.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtDialogConfirmChildInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final View tvCancel;
  @NonNull
  public final View tvConfirm;
  @NonNull
  public final TextView tvChildId;
  @NonNull
  public final TextView tvChildName;

  protected KtDialogConfirmChildInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress,
      View tvCancel,
      View tvConfirm,
      TextView tvChildId,
      TextView tvChildName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvChildId = tvChildId;
    this.tvChildName = tvChildName;
  }
}
