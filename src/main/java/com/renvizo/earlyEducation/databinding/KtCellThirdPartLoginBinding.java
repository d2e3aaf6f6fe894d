/*
 * Base binding for a third-party login cell that exposes no child views and only passes its
 * arguments on to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

public abstract class KtCellThirdPartLoginBinding extends android.databinding.ViewDataBinding {
  protected KtCellThirdPartLoginBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
