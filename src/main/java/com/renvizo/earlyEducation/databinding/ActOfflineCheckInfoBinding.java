/*
 * Holds typed references to four views of an offline check-info screen: a background image, a
 * toolbar view and two info texts, each set once by the protected constructor. There are no nested
 * layout bindings, so no container registration is needed.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActOfflineCheckInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  protected ActOfflineCheckInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, View toolbar, TextView tvInfo1, TextView tvInfo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.toolbar = toolbar;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }
}
