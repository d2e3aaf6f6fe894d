/*
 * Declares typed access to a template layout whose root field is an ASLinearLayout. It holds two
 * image sub-layout bindings, two ImageViews ivImgBg1 and ivImgBg2, a Space, tag and title
 * sub-layout bindings, and a TextView. The constructor takes all nine references in one call and
 * registers each of the four child bindings through setContainedBinding. The field named root is a
 * separate reference from the _root view passed to the superclass.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import me.dralelor.autoscalinglayout.ASLinearLayout;

public abstract class KtTemplate3P2T1Binding extends ViewDataBinding {
  @NonNull
  public final ASLinearLayout root;
  @NonNull
  public final KtTemplateImageViewBinding firstImageViewBinding;
  @NonNull
  public final KtTemplateImageViewBinding secondImageViewBinding;
  @NonNull
  public final ImageView ivImgBg1;
  @NonNull
  public final ImageView ivImgBg2;
  @NonNull
  public final Space space1;
  @NonNull
  public final KtTemplateTagViewBinding tagViewBinding;
  @NonNull
  public final KtTemplateTitleViewBinding titleViewBinding;
  @NonNull
  public final TextView text1;

  /**
   * The parameter order here differs from the other templates: title binding and text come last,
   * so callers must pass arguments in exactly this order. Each of the four binding-typed
   * parameters is registered right after it is assigned.
   */
  protected KtTemplate3P2T1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ASLinearLayout root, KtTemplateImageViewBinding firstImageViewBinding,
      KtTemplateImageViewBinding secondImageViewBinding, ImageView ivImgBg1, ImageView ivImgBg2, Space space1,
      KtTemplateTagViewBinding tagViewBinding, KtTemplateTitleViewBinding titleViewBinding, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstImageViewBinding = firstImageViewBinding;
    setContainedBinding(this.firstImageViewBinding);
    this.secondImageViewBinding = secondImageViewBinding;
    setContainedBinding(this.secondImageViewBinding);
    this.ivImgBg1 = ivImgBg1;
    this.ivImgBg2 = ivImgBg2;
    this.space1 = space1;
    this.tagViewBinding = tagViewBinding;
    setContainedBinding(this.tagViewBinding);
    this.titleViewBinding = titleViewBinding;
    setContainedBinding(this.titleViewBinding);
    this.text1 = text1;
  }
}
