/*
 * Base binding for the baby info form; it holds no view references, so the constructor only passes
 * its arguments on to ViewDataBinding.
 */
package com.renvizo.earlyEducation.databinding;

public abstract class ActFillBabyInfoFormBinding extends android.databinding.ViewDataBinding {
  protected ActFillBabyInfoFormBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
