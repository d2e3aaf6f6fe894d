package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TabItemMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tabIcon;
  @NonNull
  public final View tabNumSlot;
  @NonNull
  public final TextView tabText;

  protected TabItemMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView tabIcon,
      View tabNumSlot,
      TextView tabText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIcon = tabIcon;
    this.tabNumSlot = tabNumSlot;
    this.tabText = tabText;
  }
}
