/*
 * Declares four views of a first-time dialog as public final fields. The school name and tip text
 * are TextViews, and the confirm control and fold tab are plain Views, each set once through this
 * constructor by a subclass.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtDialogFirstTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSchoolName;
  @NonNull
  public final View tvSure;
  @NonNull
  public final TextView tvTip;
  @NonNull
  public final View vFoldTab;

  protected KtDialogFirstTimeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvSchoolName,
      View tvSure,
      TextView tvTip,
      View vFoldTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSchoolName = tvSchoolName;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
    this.vFoldTab = vFoldTab;
  }
}
