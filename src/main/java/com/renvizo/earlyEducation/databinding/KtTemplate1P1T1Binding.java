/*
 * Exposes a template layout made of a background image, a text view and three included
 * sub-layouts, each held as its own child binding. The constructor registers every child binding
 * with setContainedBinding, so this binding acts as their container. The subclass supplies all
 * five references.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtTemplate1P1T1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final KtTemplateImageViewBinding imageViewBinding;
  @NonNull
  public final KtTemplateTagViewBinding tagViewBinding;
  @NonNull
  public final TextView text1;
  @NonNull
  public final KtTemplateTitleViewBinding titleViewBinding;

  protected KtTemplate1P1T1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage,
      KtTemplateImageViewBinding imageViewBinding,
      KtTemplateTagViewBinding tagViewBinding,
      TextView text1,
      KtTemplateTitleViewBinding titleViewBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.imageViewBinding = imageViewBinding;
    // Registration must come after the field assignment, because the assigned field is what gets
    // passed. One call is needed per included binding.
    setContainedBinding(this.imageViewBinding);
    this.tagViewBinding = tagViewBinding;
    setContainedBinding(this.tagViewBinding);
    this.text1 = text1;
    this.titleViewBinding = titleViewBinding;
    setContainedBinding(this.titleViewBinding);
  }
}
