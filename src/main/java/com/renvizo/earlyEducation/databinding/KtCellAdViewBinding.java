/*
 * Holds an ad cell's views, a label TextView, a dismiss TextView, a ViewPager and a
 * PageIndicatorView, in public final fields that the protected constructor stores unchanged after
 * passing the component, root and observed-field count to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellAdViewBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView adLabel;
  @NonNull
  public final android.widget.TextView dismissButton;
  @NonNull
  public final com.rd.PageIndicatorView indicator;
  @NonNull
  public final android.support.v4.view.ViewPager pager;
  protected KtCellAdViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView adLabel
    , android.widget.TextView dismissButton
    , com.rd.PageIndicatorView indicator
    , android.support.v4.view.ViewPager pager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLabel = adLabel;
    this.dismissButton = dismissButton;
    this.indicator = indicator;
    this.pager = pager;
  }
}
