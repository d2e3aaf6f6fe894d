/*
 * Exposes a single ImageView from an image item layout as a final field. The concrete subclass's
 * constructor fills it once, so callers can set the image without a view lookup.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class KtSimple1To1ImgItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected KtSimple1To1ImgItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
