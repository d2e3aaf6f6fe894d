/*
 * Base binding for a bottom help cell that exposes no views; its constructor only forwards its
 * arguments to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

public abstract class KtCellBottomHelpBinding extends android.databinding.ViewDataBinding {
  protected KtCellBottomHelpBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
