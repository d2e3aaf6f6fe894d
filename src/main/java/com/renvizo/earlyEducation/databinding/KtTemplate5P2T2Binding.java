/*
 * Holds the views of a layout with two included image views, a tag view and a title view, four
 * background ImageViews, a Space and two TextViews. A subclass maps the inflated tree and passes
 * the views in. The constructor stores each view in a final public field and registers the four
 * included bindings as children, so this binding can pass invalidation and lifecycle work on to
 * them.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

public abstract class KtTemplate5P2T2Binding extends ViewDataBinding {
  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding imageBinding1;

  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding imageBinding2;

  @NonNull
  public final ImageView imageBg1;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final ImageView imageBg3;

  @NonNull
  public final ImageView imageBg4;

  @NonNull
  public final Space space1;

  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding tagView;

  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding titleView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * _localFieldCount goes straight to ViewDataBinding to size its table of observed local fields;
   * the implementation below passes 4, one per included binding.
   */
  protected KtTemplate5P2T2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, KtTemplateImageViewBinding imageBinding1,
      KtTemplateImageViewBinding imageBinding2, ImageView imageBg1, ImageView imageBg2,
      ImageView imageBg3, ImageView imageBg4, Space space1, KtTemplateTagViewBinding tagView,
      KtTemplateTitleViewBinding titleView, TextView text1, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBinding1 = imageBinding1;
    // Registering each included binding with setContainedBinding right after assignment makes it a
    // child of this binding. The ImageViews, the Space and the TextViews need no such call.
    setContainedBinding(this.imageBinding1);
    this.imageBinding2 = imageBinding2;
    setContainedBinding(this.imageBinding2);
    this.imageBg1 = imageBg1;
    this.imageBg2 = imageBg2;
    this.imageBg3 = imageBg3;
    this.imageBg4 = imageBg4;
    this.space1 = space1;
    this.tagView = tagView;
    setContainedBinding(this.tagView);
    this.titleView = titleView;
    setContainedBinding(this.titleView);
    this.text1 = text1;
    this.text2 = text2;
  }
}
