/*
 * Exposes an ImageView and a second plain View of one inflated item layout as public final fields,
 * assigned once through the protected constructor that the generated subclass calls.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class KtGaClassAlbumImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;
  @NonNull
  public final View videoLayer;

  protected KtGaClassAlbumImageItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView image,
      View videoLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.videoLayer = videoLayer;
  }
}
