/*
 * Exposes three views of one layout as final fields, a plain View and two ImageViews; the concrete
 * subclass resolves them by ID and passes them to this constructor, which stores them after the
 * base class records the root.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class KtPublishItemViewBinding extends ViewDataBinding {
  @NonNull
  public final View deleteIcon;
  @NonNull
  public final ImageView mediaImage;
  @NonNull
  public final ImageView typeIcon;

  protected KtPublishItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View deleteIcon,
      ImageView mediaImage,
      ImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.mediaImage = mediaImage;
    this.typeIcon = typeIcon;
  }
}
