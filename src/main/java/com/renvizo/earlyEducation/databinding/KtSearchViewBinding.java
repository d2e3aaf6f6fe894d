/*
 * Holds direct references to a back button view and a SearchView in a search bar layout, so
 * callers reach them without view lookups. The concrete subclass supplies both views to the
 * constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;
import android.view.View;

public abstract class KtSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;
  @NonNull
  public final SearchView searchView;

  protected KtSearchViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View backButton,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchView = searchView;
  }
}
