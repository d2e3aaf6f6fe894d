/*
 * Holds typed references to a layout's root, four image views, three image includes, a tag
 * include, a title include, a space and three text views. The constructor stores what a subclass
 * passes and registers each include as contained.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import me.dralelor.autoscalinglayout.ASLinearLayout;

/**
 * All fields are final and are stored by the constructor without checks.
 */
public abstract class KtTemplate8P3T3Binding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView image1;
  @NonNull
  public final KtTemplateImageViewBinding imageItem1;
  @NonNull
  public final ImageView image2;
  @NonNull
  public final KtTemplateImageViewBinding imageItem2;
  @NonNull
  public final ImageView image3;
  @NonNull
  public final KtTemplateImageViewBinding imageItem3;
  @NonNull
  public final ImageView image4;
  @NonNull
  public final ASLinearLayout rootLayout;
  @NonNull
  public final Space space1;
  @NonNull
  public final KtTemplateTagViewBinding tagItem;
  @NonNull
  public final KtTemplateTitleViewBinding titleItem;
  @NonNull
  public final TextView text1;
  @NonNull
  public final TextView text2;
  @NonNull
  public final TextView text3;
  /**
   * Arguments follow this signature's order, not the field order: rootLayout comes first, then the
   * image and include pairs, and text1 to text3 come last.
   */
  protected KtTemplate8P3T3Binding(android.databinding.DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ASLinearLayout rootLayout, ImageView image1,
      KtTemplateImageViewBinding imageItem1, ImageView image2, KtTemplateImageViewBinding imageItem2,
      ImageView image3, KtTemplateImageViewBinding imageItem3, ImageView image4,
      Space space1, KtTemplateTagViewBinding tagItem,
      KtTemplateTitleViewBinding titleItem, TextView text1, TextView text2, TextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.imageItem1 = imageItem1;
    // Registering an include lets its changes reach this binding's field-change handling. Five are
    // registered, matching the subclass's local field count.
    setContainedBinding(this.imageItem1);
    this.image2 = image2;
    this.imageItem2 = imageItem2;
    setContainedBinding(this.imageItem2);
    this.image3 = image3;
    this.imageItem3 = imageItem3;
    setContainedBinding(this.imageItem3);
    this.image4 = image4;
    this.rootLayout = rootLayout;
    this.space1 = space1;
    this.tagItem = tagItem;
    setContainedBinding(this.tagItem);
    this.titleItem = titleItem;
    setContainedBinding(this.titleItem);
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }
}
