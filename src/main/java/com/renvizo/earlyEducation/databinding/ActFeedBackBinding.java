/*
 * Holds fixed references to the feedback screen's two text inputs, three image views, a
 * FlowLayout, a counter label, the toolbar, and the binding of an included single-button layout.
 * The constructor stores each reference as given. It also registers the included binding as
 * contained, so the included binding's rebind requests go through this one.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActFeedBackBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.EditText etContact;
  @NonNull
  public final android.widget.EditText etContent;
  @NonNull
  public final kt.api.ui.FlowLayout flowLayout;
  @NonNull
  public final android.widget.ImageView ivPic1;
  @NonNull
  public final android.widget.ImageView ivPic2;
  @NonNull
  public final android.widget.ImageView ivPic3;
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding layoutSubmit;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvCount;
  /**
   * The included layout arrives as its own binding object rather than as a view.
   */
  protected ActFeedBackBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.EditText etContact
    , android.widget.EditText etContent
    , kt.api.ui.FlowLayout flowLayout
    , android.widget.ImageView ivPic1
    , android.widget.ImageView ivPic2
    , android.widget.ImageView ivPic3
    , com.renvizo.earlyEducation.databinding.KtCellSingleBtnBinding layoutSubmit
    , android.view.View toolbar
    , android.widget.TextView tvCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etContent = etContent;
    this.flowLayout = flowLayout;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.layoutSubmit = layoutSubmit;
    // setContainedBinding reads the field, so it has to run after the assignment above it.
    setContainedBinding(this.layoutSubmit);
    this.toolbar = toolbar;
    this.tvCount = tvCount;
  }
}
