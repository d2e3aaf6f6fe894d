/*
 * Holds typed references to the views of the cancel-account screen, including singleBtn, the
 * binding of a nested single-button layout. The constructor hands component, root and field count
 * to ViewDataBinding, stores each view once and registers the nested binding with this one.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActCancelAccountBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding singleBtn;
  @NonNull
  public final android.widget.EditText editText;
  @NonNull
  public final android.widget.ImageView ivIcon;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvGetCode;
  @NonNull
  public final android.widget.TextView tvPhoneNo;
  @NonNull
  public final android.widget.TextView tvTips;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final android.view.View vLine;
  /**
   * Arguments are positional; of the views, only the first is a binding.
   */
  protected ActCancelAccountBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding singleBtn
    , android.widget.EditText editText
    , android.widget.ImageView ivIcon
    , android.view.View toolbar
    , android.widget.TextView tvGetCode
    , android.widget.TextView tvPhoneNo
    , android.widget.TextView tvTips
    , android.widget.TextView tvTitle
    , android.view.View vLine
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleBtn = singleBtn;
    // Registers singleBtn as a child binding, so this binding's passes also run the nested one.
    setContainedBinding(this.singleBtn);
    this.editText = editText;
    this.ivIcon = ivIcon;
    this.toolbar = toolbar;
    this.tvGetCode = tvGetCode;
    this.tvPhoneNo = tvPhoneNo;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }
}
