/*
 * Exposes four views of one inflated item layout, two TextViews and two plain Views, as public
 * final fields that the generated subclass assigns once through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtItemActivityQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView descText;
  @NonNull
  public final TextView itemTitle;
  @NonNull
  public final View ratingSelfImage;
  @NonNull
  public final View ratingTeacherImage;

  /**
   * Argument order descText, itemTitle, ratingSelfImage, ratingTeacherImage must match the
   * subclass's slot casts 1 to 4.
   */
  protected KtItemActivityQuestionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView descText,
      TextView itemTitle,
      View ratingSelfImage,
      View ratingTeacherImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descText = descText;
    this.itemTitle = itemTitle;
    this.ratingSelfImage = ratingSelfImage;
    this.ratingTeacherImage = ratingTeacherImage;
  }
}
