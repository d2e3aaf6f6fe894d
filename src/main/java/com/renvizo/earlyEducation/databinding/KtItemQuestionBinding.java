/*
 * Holds final references to six views of one row: a TextView, a RadioGroup and four RadioButtons.
 * The concrete subclass finds each by ID and passes them in a fixed order, so this constructor's
 * parameter order must match the order in which the subclass casts its array slots.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public abstract class KtItemQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionText;
  @NonNull
  public final RadioGroup radioGroup;
  @NonNull
  public final RadioButton rbBad;
  @NonNull
  public final RadioButton rbGood;
  @NonNull
  public final RadioButton rbJustGood;
  @NonNull
  public final RadioButton rbPass;

  protected KtItemQuestionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView questionText,
      RadioGroup radioGroup,
      RadioButton rbBad,
      RadioButton rbGood,
      RadioButton rbJustGood,
      RadioButton rbPass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
    this.radioGroup = radioGroup;
    this.rbBad = rbBad;
    this.rbGood = rbGood;
    this.rbJustGood = rbJustGood;
    this.rbPass = rbPass;
  }
}
