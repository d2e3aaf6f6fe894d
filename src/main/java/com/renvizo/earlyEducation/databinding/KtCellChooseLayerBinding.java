/*
 * Holds a choose-layer cell's icon ImageView and its name and state TextViews in public final
 * fields, assigned once by the protected constructor after it hands the component, root and
 * observed-field count to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellChooseLayerBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView stateLabel;
  @NonNull
  public final android.widget.TextView tvName;
  protected KtCellChooseLayerBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView ivIcon
    , android.widget.TextView stateLabel
    , android.widget.TextView tvName
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.stateLabel = stateLabel;
    this.tvName = tvName;
  }
}
