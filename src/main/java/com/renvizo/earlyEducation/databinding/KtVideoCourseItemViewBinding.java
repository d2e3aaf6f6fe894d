/*
 * Typed holder for a course list row with a status icon, a title, a percentage text, a divider and
 * top and bottom line views. A subclass supplies the located views through the constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtVideoCourseItemViewBinding extends ViewDataBinding {
  @NonNull
  public final View divider;
  @NonNull
  public final ImageView ivStatus;
  @NonNull
  public final View lineBottom;
  @NonNull
  public final View lineTop;
  @NonNull
  public final TextView tvPercent;
  @NonNull
  public final TextView tvTitle;

  /**
   * The six views are assigned by position, so callers must keep this parameter order. For
   * example, lineBottom comes before lineTop.
   */
  protected KtVideoCourseItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View divider,
      ImageView ivStatus,
      View lineBottom,
      View lineTop,
      TextView tvPercent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivStatus = ivStatus;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }
}
