/*
 * Typed view holder for a timeline entry with sixteen references. They cover month-year and day
 * texts, a dot, a delete control, a first-time marker with icon and text, a content text, and a
 * media area. The media area has horizontal and vertical image variants, each with a play icon,
 * plus an image grid. Several members are typed only as View, so callers can toggle visibility or
 * attach listeners on them but must cast to reach anything more specific.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtTimelineItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;
  @NonNull
  public final TextView dayText;
  @NonNull
  public final View deleteButton;
  @NonNull
  public final ImageView firstTimeIcon;
  @NonNull
  public final View firstTimeLayout;
  @NonNull
  public final TextView firstTimeText;
  @NonNull
  public final ImageView horizontalImage;
  @NonNull
  public final View horizontalLayout;
  @NonNull
  public final ImageView horizontalPlayIcon;
  /**
   * This is a RecyclerView, so it shows nothing until the caller sets an adapter and a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView imageGrid;
  @NonNull
  public final View mediaLayout;
  @NonNull
  public final TextView monthYearText;
  @NonNull
  public final View timelineDot;
  @NonNull
  public final ImageView verticalImage;
  @NonNull
  public final View verticalLayout;
  @NonNull
  public final ImageView verticalPlayIcon;

  /**
   * Each argument is assigned by position. Swapping two arguments of the same type would still
   * compile but would bind the wrong view, so the order must match the slot order in the
   * implementing class.
   */
  protected KtTimelineItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView contentText,
      TextView dayText,
      View deleteButton,
      ImageView firstTimeIcon,
      View firstTimeLayout,
      TextView firstTimeText,
      ImageView horizontalImage,
      View horizontalLayout,
      ImageView horizontalPlayIcon,
      RecyclerView imageGrid,
      View mediaLayout,
      TextView monthYearText,
      View timelineDot,
      ImageView verticalImage,
      View verticalLayout,
      ImageView verticalPlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.dayText = dayText;
    this.deleteButton = deleteButton;
    this.firstTimeIcon = firstTimeIcon;
    this.firstTimeLayout = firstTimeLayout;
    this.firstTimeText = firstTimeText;
    this.horizontalImage = horizontalImage;
    this.horizontalLayout = horizontalLayout;
    this.horizontalPlayIcon = horizontalPlayIcon;
    this.imageGrid = imageGrid;
    this.mediaLayout = mediaLayout;
    this.monthYearText = monthYearText;
    this.timelineDot = timelineDot;
    this.verticalImage = verticalImage;
    this.verticalLayout = verticalLayout;
    this.verticalPlayIcon = verticalPlayIcon;
  }
}
