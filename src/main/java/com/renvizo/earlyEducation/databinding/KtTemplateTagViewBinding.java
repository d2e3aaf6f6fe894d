/*
 * Exposes five views of a tag sub-layout as final fields set once by the subclass constructor, so
 * an including template can reach them through its tagViewBinding. Only btnToggleVisible keeps a
 * specific type, ImageView. The other four are plain Views, so widget-specific calls on them need
 * a cast.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class KtTemplateTagViewBinding extends ViewDataBinding {
  @NonNull
  public final View btnToggleType;
  @NonNull
  public final ImageView btnToggleVisible;
  @NonNull
  public final View tagContent;
  @NonNull
  public final View tagHaiXuJiaYou;
  @NonNull
  public final View tagZhenBang;

  protected KtTemplateTagViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View btnToggleType,
      ImageView btnToggleVisible,
      View tagContent,
      View tagHaiXuJiaYou,
      View tagZhenBang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnToggleType = btnToggleType;
    this.btnToggleVisible = btnToggleVisible;
    this.tagContent = tagContent;
    this.tagHaiXuJiaYou = tagHaiXuJiaYou;
    this.tagZhenBang = tagZhenBang;
  }
}
