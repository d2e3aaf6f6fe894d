/*
 * Exposes the single TextView of one inflated item layout as a public final field, assigned once
 * by the protected constructor that the generated subclass calls.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtGaClassAlbumDateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  protected KtGaClassAlbumDateItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
  }
}
