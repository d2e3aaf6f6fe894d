/*
 * Abstract binding that exposes four views of an item layout: an arrow image, the item's
 * RelativeLayout, a plain view named itemTemp and the item text, each fixed at construction.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ClassManageCreatedItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrow;
  @NonNull
  public final android.widget.RelativeLayout itemLayout;
  @NonNull
  public final android.view.View itemTemp;
  @NonNull
  public final android.widget.TextView itemText;
  /**
   * Parameters come in alphabetical field order rather than layout order, so subclasses must pass
   * their casts in this order.
   */
  protected ClassManageCreatedItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView arrow
    , android.widget.RelativeLayout itemLayout
    , android.view.View itemTemp
    , android.widget.TextView itemText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.itemLayout = itemLayout;
    this.itemTemp = itemTemp;
    this.itemText = itemText;
  }
}
