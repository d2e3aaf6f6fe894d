/*
 * Exposes a single ImageView of one layout as a final field, set once from the concrete subclass's
 * constructor after the base class has recorded the root view.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class KtItemPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  protected KtItemPicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
  }
}
