/*
 * Holds typed references to a screen with a title text, a divider view and two included
 * choose-layer layouts whose bindings nest in this one. Each field is set once by the protected
 * constructor, and both nested bindings are registered with this binding as their container right
 * after assignment.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ActOnlineApplyHostBinding extends ViewDataBinding {
  @NonNull
  public final KtCellChooseLayerBinding chooseLayer1;

  @NonNull
  public final KtCellChooseLayerBinding chooseLayer2;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  protected ActOnlineApplyHostBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, KtCellChooseLayerBinding chooseLayer1,
      KtCellChooseLayerBinding chooseLayer2, View divider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseLayer1 = chooseLayer1;
    setContainedBinding(this.chooseLayer1);
    this.chooseLayer2 = chooseLayer2;
    setContainedBinding(this.chooseLayer2);
    this.divider = divider;
    this.titleText = titleText;
  }
}
