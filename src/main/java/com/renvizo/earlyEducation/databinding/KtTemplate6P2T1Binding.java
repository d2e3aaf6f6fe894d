/*
 * Holds the views of a layout that exposes its ASLinearLayout container, two background ImageViews
 * each listed beside an included image view, a Space, a tag view, a title view and one TextView. A
 * subclass supplies the mapped views to the constructor. The constructor keeps each view in a
 * final public field and registers the four included bindings as children.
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

public abstract class KtTemplate6P2T1Binding extends ViewDataBinding {
  @NonNull
  public final ASLinearLayout container;

  @NonNull
  public final ImageView imageBg1;

  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding imageBinding1;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateImageViewBinding imageBinding2;

  @NonNull
  public final Space space1;

  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateTagViewBinding tagView;

  @NonNull
  public final com.renvizo.earlyEducation.databinding.KtTemplateTitleViewBinding titleView;

  @NonNull
  public final TextView text1;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed local fields. The
   * container arrives as an argument here and is stored as a public field, so the layout's
   * container is reachable from the binding.
   */
  protected KtTemplate6P2T1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ASLinearLayout container, ImageView imageBg1,
      KtTemplateImageViewBinding imageBinding1, ImageView imageBg2,
      KtTemplateImageViewBinding imageBinding2, Space space1, KtTemplateTagViewBinding tagView,
      KtTemplateTitleViewBinding titleView, TextView text1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageBg1 = imageBg1;
    this.imageBinding1 = imageBinding1;
    // setContainedBinding makes each included binding a child of this one; it is called for all
    // four included bindings, while the container, images, Space and TextView are only stored.
    setContainedBinding(this.imageBinding1);
    this.imageBg2 = imageBg2;
    this.imageBinding2 = imageBinding2;
    setContainedBinding(this.imageBinding2);
    this.space1 = space1;
    this.tagView = tagView;
    setContainedBinding(this.tagView);
    this.titleView = titleView;
    setContainedBinding(this.titleView);
    this.text1 = text1;
  }
}
