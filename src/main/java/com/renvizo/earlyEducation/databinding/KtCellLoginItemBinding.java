/*
 * Exposes the four views of a login row, an EditText, two ImageViews and a TextView, as final
 * fields. A concrete subclass resolves the views and passes them to the protected constructor,
 * which stores each one once.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellLoginItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.EditText etInput;
  @NonNull
  public final android.widget.ImageView ivClear;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvRight;
  /**
   * The first three arguments go to ViewDataBinding unchanged; the rest fill the final fields.
   */
  protected KtCellLoginItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.EditText etInput
    , android.widget.ImageView ivClear
    , android.widget.ImageView ivIcon
    , android.widget.TextView tvRight
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.tvRight = tvRight;
  }
}
