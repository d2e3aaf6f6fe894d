/*
 * Exposes a template layout with a background image, a text view and four included sub-layouts: a
 * title, two image views of the same binding type, and a tag. Each child binding is registered
 * with setContainedBinding right after assignment, making this binding their container. The two
 * image bindings are separate instances, told apart only by which field, first or second, holds
 * them.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class KtTemplate2P2T1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final KtTemplateImageViewBinding firstImageViewBinding;
  @NonNull
  public final KtTemplateImageViewBinding secondImageViewBinding;
  @NonNull
  public final KtTemplateTagViewBinding tagViewBinding;
  @NonNull
  public final TextView text1;
  @NonNull
  public final KtTemplateTitleViewBinding titleViewBinding;

  protected KtTemplate2P2T1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage,
      KtTemplateImageViewBinding firstImageViewBinding,
      KtTemplateImageViewBinding secondImageViewBinding,
      KtTemplateTagViewBinding tagViewBinding,
      TextView text1,
      KtTemplateTitleViewBinding titleViewBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.firstImageViewBinding = firstImageViewBinding;
    setContainedBinding(this.firstImageViewBinding);
    // Both image fields share the KtTemplateImageViewBinding type. A swapped argument order would
    // still compile but put each image binding in the other field.
    this.secondImageViewBinding = secondImageViewBinding;
    setContainedBinding(this.secondImageViewBinding);
    this.tagViewBinding = tagViewBinding;
    setContainedBinding(this.tagViewBinding);
    this.text1 = text1;
    this.titleViewBinding = titleViewBinding;
    setContainedBinding(this.titleViewBinding);
  }
}
