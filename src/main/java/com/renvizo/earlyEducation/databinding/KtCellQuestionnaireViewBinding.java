/*
 * Exposes a FrameLayout named background and two ImageViews as final fields. A concrete subclass
 * resolves them and passes them to the protected constructor, and each reference stays fixed once
 * stored.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellQuestionnaireViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout background;
  @NonNull
  public final android.widget.ImageView banner;
  @NonNull
  public final android.widget.ImageView typeIcon;
  protected KtCellQuestionnaireViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.FrameLayout background
    , android.widget.ImageView banner
    , android.widget.ImageView typeIcon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.banner = banner;
    this.typeIcon = typeIcon;
  }
}
