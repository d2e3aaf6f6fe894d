/*
 * Holds the public view handles for a settings screen: ten included setting-item bindings, a
 * toolbar view and a tips text view. A subclass locates these objects in the inflated layout and
 * passes them to the protected constructor. The constructor stores each one in a final field and
 * registers every setting item as a contained binding, so each item rebinds under this one.
 * Callers read the fields after construction.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActProfileSettingBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem0;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem1;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem2;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem3;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem4;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem5;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem6;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem7;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem8;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem9;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvTips;
  /**
   * _localFieldCount goes straight to ViewDataBinding to size its table of observed fields; the
   * subclass in this package passes 10, one slot per setting item.
   */
  protected ActProfileSettingBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem0
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem1
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem2
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem3
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem4
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem5
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem6
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem7
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem8
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem9
    , android.view.View toolbar
    , android.widget.TextView tvTips
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItem0 = settingItem0;
    // Marking each item as contained makes it send its rebind requests to this binding, so one
    // pending-bindings pass covers the whole screen instead of each item rebinding on its own
    // schedule.
    setContainedBinding(this.settingItem0);
    this.settingItem1 = settingItem1;
    setContainedBinding(this.settingItem1);
    this.settingItem2 = settingItem2;
    setContainedBinding(this.settingItem2);
    this.settingItem3 = settingItem3;
    setContainedBinding(this.settingItem3);
    this.settingItem4 = settingItem4;
    setContainedBinding(this.settingItem4);
    this.settingItem5 = settingItem5;
    setContainedBinding(this.settingItem5);
    this.settingItem6 = settingItem6;
    setContainedBinding(this.settingItem6);
    this.settingItem7 = settingItem7;
    setContainedBinding(this.settingItem7);
    this.settingItem8 = settingItem8;
    setContainedBinding(this.settingItem8);
    this.settingItem9 = settingItem9;
    setContainedBinding(this.settingItem9);
    // toolbar and tvTips are plain views with no binding of their own, so they are only stored and
    // not registered.
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }
}
