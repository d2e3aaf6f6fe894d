/*
 * Exposes a family form section cell's single TextView as a public final field, stored by the
 * protected constructor after it forwards its other arguments to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellFamilyFormSectionBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView sectionTv;
  protected KtCellFamilyFormSectionBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView sectionTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTv = sectionTv;
  }
}
