/*
 * Holds typed references to a settings screen: a version text, a toolbar view and six included
 * setting-item layouts, each with its own binding. All fields are final and filled once by the
 * protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ActMeSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentVersionCode;

  /**
   * The numeric suffix is the number the implementation uses for local field ids and flag bits. It
   * is not the item's position in the view tree; for example, settingItem1 comes from slot 6.
   */
  @NonNull
  public final KtCellSettingItemBinding settingItem1;

  @NonNull
  public final KtCellSettingItemBinding settingItem2;

  @NonNull
  public final KtCellSettingItemBinding settingItem3;

  @NonNull
  public final KtCellSettingItemBinding settingItem4;

  @NonNull
  public final KtCellSettingItemBinding settingItem5;

  @NonNull
  public final KtCellSettingItemBinding settingItem6;

  @NonNull
  public final View toolbar;

  protected ActMeSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView currentVersionCode, KtCellSettingItemBinding settingItem1,
      KtCellSettingItemBinding settingItem2, KtCellSettingItemBinding settingItem3,
      KtCellSettingItemBinding settingItem4, KtCellSettingItemBinding settingItem5,
      KtCellSettingItemBinding settingItem6, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentVersionCode = currentVersionCode;
    this.settingItem1 = settingItem1;
    // Each of the six nested bindings is registered with this binding as container right after it
    // is assigned. The version text and toolbar are plain views and need no call.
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
    this.toolbar = toolbar;
  }
}
