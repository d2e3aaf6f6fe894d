/*
 * Gives typed access to six views of a dialog layout through final fields set once by the subclass
 * constructor. ivState and tvMessage keep their ImageView and TextView types, and llCustomLayer is
 * a ViewGroup that can take added children. clBackground, tvCancel and tvSure are plain Views, so
 * callers needing widget methods on them must cast.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtStateDialogBinding extends ViewDataBinding {
  @NonNull
  public final View clBackground;
  @NonNull
  public final ImageView ivState;
  @NonNull
  public final ViewGroup llCustomLayer;
  @NonNull
  public final View tvCancel;
  @NonNull
  public final TextView tvMessage;
  @NonNull
  public final View tvSure;

  protected KtStateDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View clBackground,
      ImageView ivState,
      ViewGroup llCustomLayer,
      View tvCancel,
      TextView tvMessage,
      View tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackground = clBackground;
    this.ivState = ivState;
    this.llCustomLayer = llCustomLayer;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvSure = tvSure;
  }
}
