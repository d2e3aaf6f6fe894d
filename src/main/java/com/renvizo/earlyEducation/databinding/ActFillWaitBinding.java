/*
 * Keeps fixed references to the wait screen's divider, image and three text views; the subclass
 * constructor supplies them and they are not reassigned.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActFillWaitBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.view.View divider;
  @NonNull
  public final android.widget.TextView firstText;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.TextView secondText;
  @NonNull
  public final android.widget.TextView thirdText;
  /**
   * The view parameters come as divider, firstText, image, secondText, thirdText, and the subclass
   * must pass matching slots in that order.
   */
  protected ActFillWaitBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.view.View divider
    , android.widget.TextView firstText
    , android.widget.ImageView image
    , android.widget.TextView secondText
    , android.widget.TextView thirdText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstText = firstText;
    this.image = image;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
