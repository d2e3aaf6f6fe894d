/*
 * Holds a single TextView from a title sub-layout as a final field. Template bindings that include
 * this layout reach it through their titleViewBinding field.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtTemplateTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  protected KtTemplateTitleViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
