/*
 * Keeps final references to a plain View and a TextView of one layout, handed in by the concrete
 * subclass after it finds them by ID; the base class receives the root first.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtRecyclerFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final View loadingView;
  @NonNull
  public final TextView tipText;

  protected KtRecyclerFooterViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View loadingView,
      TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.tipText = tipText;
  }
}
