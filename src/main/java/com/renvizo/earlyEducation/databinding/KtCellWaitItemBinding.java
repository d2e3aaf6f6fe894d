/*
 * Declares the icon view and text label of a waiting-item cell as public final fields, each set
 * once by this constructor from a subclass.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellWaitItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.view.View icon;
  @NonNull
  public final android.widget.TextView label;
  protected KtCellWaitItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.view.View icon
    , android.widget.TextView label
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }
}
