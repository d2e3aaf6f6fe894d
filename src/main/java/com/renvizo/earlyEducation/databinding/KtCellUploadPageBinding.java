/*
 * Declares seven views of an upload-page cell as public final fields: title and subtitle text, a
 * photo with a tip layout, an upload button with its label, and a badge. A subclass finds the
 * views and passes them through this constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellUploadPageBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView badgeTv;
  @NonNull
  public final android.widget.ImageView photoIv;
  @NonNull
  public final android.widget.LinearLayout photoTipLayout;
  @NonNull
  public final android.widget.TextView subtitleTv;
  @NonNull
  public final android.widget.TextView titleTv;
  @NonNull
  public final android.widget.ImageView uploadBtn;
  @NonNull
  public final android.widget.TextView uploadTv;
  /**
   * Parameters run in alphabetical field order, so callers must pass the views in that order and
   * not in the order of the id map.
   */
  protected KtCellUploadPageBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView badgeTv
    , android.widget.ImageView photoIv
    , android.widget.LinearLayout photoTipLayout
    , android.widget.TextView subtitleTv
    , android.widget.TextView titleTv
    , android.widget.ImageView uploadBtn
    , android.widget.TextView uploadTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeTv = badgeTv;
    this.photoIv = photoIv;
    this.photoTipLayout = photoTipLayout;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.uploadBtn = uploadBtn;
    this.uploadTv = uploadTv;
  }
}
