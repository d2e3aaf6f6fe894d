/*
 * Holds typed references to a layout's views and included bindings: a root, two frames, four image
 * views, three image includes, a tag include, a title include, a space and a text view. Subclasses
 * pass already-mapped views into the constructor, which stores them and registers the includes.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import me.dralelor.autoscalinglayout.ASLinearLayout;

/**
 * All fields are final and set only in the constructor, which stores what it is given without
 * checks.
 */
public abstract class KtTemplate7P3T1Binding extends android.databinding.ViewDataBinding {
  @NonNull
  public final FrameLayout firstFrame;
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
  public final FrameLayout secondFrame;
  @NonNull
  public final Space space1;
  @NonNull
  public final KtTemplateTagViewBinding tagItem;
  @NonNull
  public final KtTemplateTitleViewBinding titleItem;
  @NonNull
  public final TextView text1;
  /**
   * The parameter order differs from the field order, so a subclass must pass views in this
   * signature's order; for example rootLayout comes right after _localFieldCount.
   */
  protected KtTemplate7P3T1Binding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ASLinearLayout rootLayout, FrameLayout firstFrame, FrameLayout secondFrame,
      ImageView image1, KtTemplateImageViewBinding imageItem1, ImageView image2,
      KtTemplateImageViewBinding imageItem2, ImageView image3, KtTemplateImageViewBinding imageItem3,
      ImageView image4, Space space1, KtTemplateTagViewBinding tagItem,
      KtTemplateTitleViewBinding titleItem, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = firstFrame;
    this.image1 = image1;
    this.imageItem1 = imageItem1;
    // Registering each include as contained links it to this binding, so its changes can reach the
    // field-change handling. Five includes are registered, which matches the subclass's local
    // field count of 5.
    setContainedBinding(this.imageItem1);
    this.image2 = image2;
    this.imageItem2 = imageItem2;
    setContainedBinding(this.imageItem2);
    this.image3 = image3;
    this.imageItem3 = imageItem3;
    setContainedBinding(this.imageItem3);
    this.image4 = image4;
    this.rootLayout = rootLayout;
    this.secondFrame = secondFrame;
    this.space1 = space1;
    this.tagItem = tagItem;
    setContainedBinding(this.tagItem);
    this.titleItem = titleItem;
    setContainedBinding(this.titleItem);
    this.text1 = text1;
  }
}
