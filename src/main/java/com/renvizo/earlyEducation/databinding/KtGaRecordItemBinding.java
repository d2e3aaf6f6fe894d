/*
 * Exposes two views of one inflated item layout, a plain View and a LinearLayout, as public final
 * fields that the generated subclass fills once through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class KtGaRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final View clRoot;
  @NonNull
  public final LinearLayout contentLayer;

  protected KtGaRecordItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View clRoot,
      LinearLayout contentLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.contentLayer = contentLayer;
  }
}
