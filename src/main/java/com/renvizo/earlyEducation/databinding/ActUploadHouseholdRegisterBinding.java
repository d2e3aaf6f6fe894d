/*
 * Declares handles for a layout with a toolbar, a page label TextView, an example FrameLayout and
 * two included KtCellUploadPageBinding children built from the same layout. A concrete subclass
 * supplies them once through the protected constructor. Each child is linked as contained in this
 * binding.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActUploadHouseholdRegisterBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout exampleLayer;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding firstCell;
  @NonNull
  public final android.widget.TextView pageLabel;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding secondCell;
  @NonNull
  public final android.view.View toolbar;
  protected ActUploadHouseholdRegisterBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.FrameLayout exampleLayer
    , com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding firstCell
    , android.widget.TextView pageLabel
    , com.renvizo.earlyEducation.databinding.KtCellUploadPageBinding secondCell
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exampleLayer = exampleLayer;
    this.firstCell = firstCell;
    // Links firstCell to this parent; the second include is linked the same way below.
    setContainedBinding(this.firstCell);
    this.pageLabel = pageLabel;
    this.secondCell = secondCell;
    setContainedBinding(this.secondCell);
    this.toolbar = toolbar;
  }
}
