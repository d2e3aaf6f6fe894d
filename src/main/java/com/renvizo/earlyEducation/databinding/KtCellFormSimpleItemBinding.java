/*
 * Gives typed access to the content TextView of a simple form row; a concrete subclass finds the
 * view, and the protected constructor assigns it once.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class KtCellFormSimpleItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentTv;
  protected KtCellFormSimpleItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView contentTv
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
  }
}
