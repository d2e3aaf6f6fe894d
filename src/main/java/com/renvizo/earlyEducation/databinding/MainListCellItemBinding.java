/*
 * Typed holder for a main list cell with seventeen view references. They cover a title, a summary,
 * a label, status, people and time texts, three image views, and several plain View containers and
 * slots. A subclass passes the located views in through the constructor, and callers reach them as
 * final public fields.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class MainListCellItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTime;
  @NonNull
  public final View badgeView;
  @NonNull
  public final View extraView;
  /**
   * The three images, image1 to image3, are separate fields, so code that fills them must address
   * each one by name.
   */
  @NonNull
  public final ImageView image1;
  @NonNull
  public final ImageView image2;
  @NonNull
  public final ImageView image3;
  @NonNull
  public final View imageLayer;
  @NonNull
  public final TextView label;
  @NonNull
  public final View leftView;
  @NonNull
  public final TextView peopleText;
  @NonNull
  public final View progressView;
  @NonNull
  public final View rightView;
  /**
   * slot1 and slot2 are typed only as View, so any specific widget behavior needs a cast at the
   * call site.
   */
  @NonNull
  public final View slot1;
  @NonNull
  public final View slot2;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final TextView summary;
  @NonNull
  public final TextView title;

  /**
   * Assignment is positional across all seventeen views. Several arguments share the type View or
   * TextView, so reordering them would compile but bind the wrong view.
   */
  protected MainListCellItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView activityTime,
      View badgeView,
      View extraView,
      ImageView image1,
      ImageView image2,
      ImageView image3,
      View imageLayer,
      TextView label,
      View leftView,
      TextView peopleText,
      View progressView,
      View rightView,
      View slot1,
      View slot2,
      TextView statusText,
      TextView summary,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTime = activityTime;
    this.badgeView = badgeView;
    this.extraView = extraView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageLayer = imageLayer;
    this.label = label;
    this.leftView = leftView;
    this.peopleText = peopleText;
    this.progressView = progressView;
    this.rightView = rightView;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.statusText = statusText;
    this.summary = summary;
    this.title = title;
  }
}
