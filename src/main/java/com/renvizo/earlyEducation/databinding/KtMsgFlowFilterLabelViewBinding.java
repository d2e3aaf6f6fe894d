/*
 * Holds final references to a ViewGroup container and a separate View of one layout; the concrete
 * subclass finds both by ID and passes them in, and typing the container only as ViewGroup lets
 * any ViewGroup subclass fill it.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

public abstract class KtMsgFlowFilterLabelViewBinding extends ViewDataBinding {
  @NonNull
  public final ViewGroup filterContainer;
  @NonNull
  public final View maskView;

  protected KtMsgFlowFilterLabelViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewGroup filterContainer,
      View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterContainer = filterContainer;
    this.maskView = maskView;
  }
}
