/*
 * Declares the six views of an activity header cell as public final fields, so callers reach them
 * without lookups. The protected constructor hands the component, root and observed-field count to
 * ViewDataBinding and stores each view as given. The subclass that calls it decides which view
 * lands in which field.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellActivityHeaderBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView addressText;
  @NonNull
  public final android.view.View answeredFlag;
  @NonNull
  public final android.widget.TextView answeredLabel;
  @NonNull
  public final android.widget.TextView childTitleText;
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.TextView titleText;
  protected KtCellActivityHeaderBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView addressText
    , android.view.View answeredFlag
    , android.widget.TextView answeredLabel
    , android.widget.TextView childTitleText
    , android.widget.TextView timeText
    , android.widget.TextView titleText
  ) {
    // The Impl in this package passes 0 here, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.answeredFlag = answeredFlag;
    this.answeredLabel = answeredLabel;
    this.childTitleText = childTitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }
}
