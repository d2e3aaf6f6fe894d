/*
 * Holds typed references to the video play screen's toolbar, loading label and VideoView, which
 * the subclass supplies from the mapped view tree; the fields never change after construction.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActCourseVideoPlayBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvLoading;
  @NonNull
  public final android.widget.VideoView videoView;
  /**
   * The subclass must pass the views in exactly this parameter order.
   */
  protected ActCourseVideoPlayBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.view.View toolbar
    , android.widget.TextView tvLoading
    , android.widget.VideoView videoView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvLoading = tvLoading;
    this.videoView = videoView;
  }
}
