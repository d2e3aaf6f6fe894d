package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;

public abstract class WeekSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final View confirmButton;
  @NonNull
  public final CheckBox dayCheckBox1;
  @NonNull
  public final CheckBox dayCheckBox2;
  @NonNull
  public final CheckBox dayCheckBox3;
  @NonNull
  public final CheckBox dayCheckBox4;
  @NonNull
  public final CheckBox dayCheckBox5;
  @NonNull
  public final CheckBox dayCheckBox6;
  @NonNull
  public final CheckBox dayCheckBox7;

  protected WeekSelectDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View confirmButton,
      CheckBox dayCheckBox1,
      CheckBox dayCheckBox2,
      CheckBox dayCheckBox3,
      CheckBox dayCheckBox4,
      CheckBox dayCheckBox5,
      CheckBox dayCheckBox6,
      CheckBox dayCheckBox7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.dayCheckBox1 = dayCheckBox1;
    this.dayCheckBox2 = dayCheckBox2;
    this.dayCheckBox3 = dayCheckBox3;
    this.dayCheckBox4 = dayCheckBox4;
    this.dayCheckBox5 = dayCheckBox5;
    this.dayCheckBox6 = dayCheckBox6;
    this.dayCheckBox7 = dayCheckBox7;
  }
}
