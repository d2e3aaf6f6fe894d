/*
 * Exposes a family form title cell's title TextView and edit button TextView as public final
 * fields, set once by the protected constructor after it forwards the component, root and
 * observed-field count to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellFamilyFormTitleBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView editBtn;
  @NonNull
  public final android.widget.TextView titleTv;
  protected KtCellFamilyFormTitleBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView editBtn
    , android.widget.TextView titleTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBtn = editBtn;
    this.titleTv = titleTv;
  }
}
