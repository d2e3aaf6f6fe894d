/*
 * Exposes three views of one inflated item layout, a TextView, a plain View and an ImageView, as
 * public final fields set once by the protected constructor that the generated subclass calls.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtGaRecordAddItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addLabel;
  @NonNull
  public final View addLayer;
  @NonNull
  public final ImageView backgroundImage;

  /**
   * Arguments are positional and must follow the field order.
   */
  protected KtGaRecordAddItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView addLabel,
      View addLayer,
      ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLabel = addLabel;
    this.addLayer = addLayer;
    this.backgroundImage = backgroundImage;
  }
}
