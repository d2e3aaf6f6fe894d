/*
 * Declares the count text, cover image and name text of a cloud-album item as public final fields.
 * A subclass passes the three views it finds, in this parameter order, through this constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtCloudAlbumItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumCount;
  @NonNull
  public final ImageView albumImage;
  @NonNull
  public final TextView albumName;

  protected KtCloudAlbumItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView albumCount,
      ImageView albumImage,
      TextView albumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumCount = albumCount;
    this.albumImage = albumImage;
    this.albumName = albumName;
  }
}
