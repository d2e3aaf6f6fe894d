/*
 * Holds the two included album item bindings and the toolbar of the cloud album layout.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActCloudAlbumBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding firstAlbumItemView;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding secondAlbumItemView;
  @NonNull
  public final android.view.View toolbar;
  /**
   * Each included binding is registered with setContainedBinding after being stored, which makes
   * this binding its container so its rebind requests go through this binding.
   */
  protected ActCloudAlbumBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding firstAlbumItemView
    , com.renvizo.earlyEducation.databinding.KtCloudAlbumItemViewBinding secondAlbumItemView
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstAlbumItemView = firstAlbumItemView;
    setContainedBinding(this.firstAlbumItemView);
    this.secondAlbumItemView = secondAlbumItemView;
    setContainedBinding(this.secondAlbumItemView);
    this.toolbar = toolbar;
  }
}
