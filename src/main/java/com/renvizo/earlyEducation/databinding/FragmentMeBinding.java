/*
 * Abstract binding for a screen made of seven included KtCellSettingItemBinding rows and a toolbar
 * view. The protected constructor stores each row and registers it as a contained binding, so the
 * rows rebind through this parent. The toolbar is a plain view and is only stored.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class FragmentMeBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding profileItem;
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
  public final android.view.View toolbar;
  /**
   * Rows arrive in the order profileItem, then settingItem3 through settingItem8, and subclasses
   * must pass them in that order.
   */
  protected FragmentMeBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding profileItem
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem3
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem4
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem5
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem6
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem7
    , com.renvizo.earlyEducation.databinding.KtCellSettingItemBinding settingItem8
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileItem = profileItem;
    // Each row is registered right after assignment. Without this, the row would schedule its own
    // rebinds apart from this parent's pass.
    setContainedBinding(this.profileItem);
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
    // The toolbar is only held, because it is a plain view with no binding of its own.
    this.toolbar = toolbar;
  }
}
