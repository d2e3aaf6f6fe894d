/*
 * Holds fixed references to the add-remark screen's text input, toolbar and template label, each
 * set once in the constructor from views a subclass passes in.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActGaAddRemarkBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.EditText etTextInput;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvAddRemarkTemplate;
  /**
   * The view parameters arrive as etTextInput, toolbar, tvAddRemarkTemplate, and callers must keep
   * this order.
   */
  protected ActGaAddRemarkBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.EditText etTextInput
    , android.view.View toolbar
    , android.widget.TextView tvAddRemarkTemplate
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTextInput = etTextInput;
    this.toolbar = toolbar;
    this.tvAddRemarkTemplate = tvAddRemarkTemplate;
  }
}
