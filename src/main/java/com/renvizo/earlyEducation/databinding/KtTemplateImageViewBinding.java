/*
 * Holds an image include's picture view and two control views, all stored by the constructor from
 * what a subclass passes.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class KtTemplateImageViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final View playButton;
  @NonNull
  public final View addPicButton;
  /**
   * playButton comes before addPicButton here, so a subclass must keep that order.
   */
  protected KtTemplateImageViewBinding(android.databinding.DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageView imageView, View playButton, View addPicButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.playButton = playButton;
    this.addPicButton = addPicButton;
  }
}
