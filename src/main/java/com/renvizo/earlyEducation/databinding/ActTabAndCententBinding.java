/*
 * Holds the view handles for a two-tab screen: a toolbar, a tab bar layout with two checkable tab
 * texts and a gap view, and a frame for content. The constructor only stores the six views; with
 * no included layouts, nothing is registered as contained.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActTabAndCententBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentContainer;
  @NonNull
  public final android.support.constraint.ConstraintLayout rootLayout;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.CheckedTextView tabOne;
  @NonNull
  public final android.widget.CheckedTextView tabTwo;
  @NonNull
  public final android.view.View gapView;
  /**
   * Parameter order differs from field order; each argument is assigned to the field of the same
   * name.
   */
  protected ActTabAndCententBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.constraint.ConstraintLayout rootLayout
    , android.widget.FrameLayout contentContainer
    , android.view.View toolbar
    , android.widget.CheckedTextView tabOne
    , android.widget.CheckedTextView tabTwo
    , android.view.View gapView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.gapView = gapView;
  }
}
