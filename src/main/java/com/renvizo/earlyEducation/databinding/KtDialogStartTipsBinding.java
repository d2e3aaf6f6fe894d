/*
 * Exposes five views of one inflated layout, two buttons, a content text view and two other views,
 * as public final fields that a generated subclass fills once through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class KtDialogStartTipsBinding extends ViewDataBinding {
  @NonNull
  public final View btnCancel;
  @NonNull
  public final View btnConfirm;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final View tvPrivacyPolicy;
  @NonNull
  public final View tvUserAgreement;

  /**
   * Arguments arrive in the same order as the fields; only tvContent is typed as TextView, the
   * rest as plain View.
   */
  protected KtDialogStartTipsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View btnCancel,
      View btnConfirm,
      TextView tvContent,
      View tvPrivacyPolicy,
      View tvUserAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
  }
}
