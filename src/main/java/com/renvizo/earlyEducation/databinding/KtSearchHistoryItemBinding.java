/*
 * Exposes a plain View and a TextView of one layout as final fields, which the concrete subclass
 * resolves by ID and passes in once, after the base class has been given the root.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtSearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View deleteButton;
  @NonNull
  public final TextView historyText;

  protected KtSearchHistoryItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View deleteButton,
      TextView historyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.historyText = historyText;
  }
}
