/*
 * Declares the two views of a text-choice header cell, an ImageView and a TextView, as public
 * final fields that a subclass fills through this constructor after it finds them.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellTextChoiceHeaderViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView choiceImage;
  @NonNull
  public final android.widget.TextView titleText;
  protected KtCellTextChoiceHeaderViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.ImageView choiceImage
    , android.widget.TextView titleText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceImage = choiceImage;
    this.titleText = titleText;
  }
}
