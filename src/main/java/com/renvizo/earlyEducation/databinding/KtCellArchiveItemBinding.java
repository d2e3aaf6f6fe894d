/*
 * Gives typed access to an archive item cell's seven views, an icon, a new-item dot, the content
 * LinearLayout and four text views for title, time, status and remind, storing each reference in a
 * public final field after forwarding the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellArchiveItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.view.View ivNewDot;
  /**
   * In the Impl this is the root view itself, slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout layoutContent;
  @NonNull
  public final android.widget.TextView tvRemind;
  @NonNull
  public final android.widget.TextView tvStatus;
  @NonNull
  public final android.widget.TextView tvTime;
  @NonNull
  public final android.widget.TextView tvTitle;
  protected KtCellArchiveItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView ivIcon
    , android.view.View ivNewDot
    , android.widget.LinearLayout layoutContent
    , android.widget.TextView tvRemind
    , android.widget.TextView tvStatus
    , android.widget.TextView tvTime
    , android.widget.TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivNewDot = ivNewDot;
    this.layoutContent = layoutContent;
    this.tvRemind = tvRemind;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
