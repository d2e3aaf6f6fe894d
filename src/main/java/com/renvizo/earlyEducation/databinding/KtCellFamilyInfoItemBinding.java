/*
 * Exposes the six views of a family-info row as public final fields, plus a visibility flag whose
 * setter a concrete subclass must supply; the subclass resolves the views and passes them in
 * through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellFamilyInfoItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrowIv;
  @NonNull
  public final android.widget.ImageView iconIv;
  @NonNull
  public final android.widget.EditText inputEt;
  @NonNull
  public final android.widget.LinearLayout itemLayout;
  @NonNull
  public final android.widget.TextView labelTv;
  @NonNull
  public final android.widget.TextView valueTv;
  /**
   * Holds the value last given to setVisible; the subclass writes it before scheduling a rebind.
   */
  protected boolean mVisible;
  public abstract void setVisible(boolean visible);
  /**
   * Each view argument is stored once in a final field, so the references stay fixed for the
   * binding's lifetime; the first three arguments go to ViewDataBinding unchanged.
   */
  protected KtCellFamilyInfoItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView arrowIv
    , android.widget.ImageView iconIv
    , android.widget.EditText inputEt
    , android.widget.LinearLayout itemLayout
    , android.widget.TextView labelTv
    , android.widget.TextView valueTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.inputEt = inputEt;
    this.itemLayout = itemLayout;
    this.labelTv = labelTv;
    this.valueTv = valueTv;
  }
}
