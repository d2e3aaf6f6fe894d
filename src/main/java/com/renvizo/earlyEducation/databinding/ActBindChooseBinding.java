/*
 * Holds the two included choose-layer cell bindings plus the toolbar and label views of the
 * bind-choose layout.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActBindChooseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding firstChooseLayer;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding secondChooseLayer;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvChooseLabel;
  /**
   * Each included binding is stored and then passed to setContainedBinding, which makes this
   * binding its container, so a rebind request from a cell is routed up to this binding.
   */
  protected ActBindChooseBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding firstChooseLayer
    , com.renvizo.earlyEducation.databinding.KtCellChooseLayerBinding secondChooseLayer
    , android.view.View toolbar
    , android.widget.TextView tvChooseLabel
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstChooseLayer = firstChooseLayer;
    setContainedBinding(this.firstChooseLayer);
    this.secondChooseLayer = secondChooseLayer;
    setContainedBinding(this.secondChooseLayer);
    this.toolbar = toolbar;
    this.tvChooseLabel = tvChooseLabel;
  }
}
