/*
 * Abstract binding type for a layout that exposes no named child views, only the root held by
 * ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

public abstract class EmptyAndRecyclerViewBinding extends android.databinding.ViewDataBinding {
  protected EmptyAndRecyclerViewBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
