/*
 * Declares handles for a layout with a SurfaceView, a scanner ViewfinderView and a toolbar. A
 * concrete subclass assigns each one once through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActivityBarcodeBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.view.SurfaceView previewView;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final com.renvizo.earlyEducation.tool.scanner.view.ViewfinderView viewfinderView;
  /**
   * The subclass passes 0 local fields, since it observes no child binding.
   */
  protected ActivityBarcodeBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.view.SurfaceView previewView
    , android.view.View toolbar
    , com.renvizo.earlyEducation.tool.scanner.view.ViewfinderView viewfinderView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewView = previewView;
    this.toolbar = toolbar;
    this.viewfinderView = viewfinderView;
  }
}
