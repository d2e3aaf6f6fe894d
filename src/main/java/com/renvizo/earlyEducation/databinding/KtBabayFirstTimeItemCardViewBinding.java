/*
 * Abstract binding that exposes a card item's views: a FrameLayout container, a plain view named
 * emptyMask, cover and icon images, and count and name text views. All six are fixed through the
 * protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtBabayFirstTimeItemCardViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final android.view.View emptyMask;
  @NonNull
  public final android.widget.ImageView ivCover;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.widget.TextView tvCount;
  @NonNull
  public final android.widget.TextView tvName;
  /**
   * Parameters follow alphabetical field order, so a subclass must cast its slots to match this
   * order rather than the layout's order.
   */
  protected KtBabayFirstTimeItemCardViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.FrameLayout container
    , android.view.View emptyMask
    , android.widget.ImageView ivCover
    , android.widget.ImageView ivIcon
    , android.widget.TextView tvCount
    , android.widget.TextView tvName
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyMask = emptyMask;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }
}
