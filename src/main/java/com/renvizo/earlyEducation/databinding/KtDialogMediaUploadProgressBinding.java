/*
 * Declares a container view and a progress text view for a media-upload progress dialog as public
 * final fields, which a subclass sets through this constructor after it finds them.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtDialogMediaUploadProgressBinding extends ViewDataBinding {
  @NonNull
  public final View container;
  @NonNull
  public final TextView progressText;

  protected KtDialogMediaUploadProgressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View container,
      TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressText = progressText;
  }
}
