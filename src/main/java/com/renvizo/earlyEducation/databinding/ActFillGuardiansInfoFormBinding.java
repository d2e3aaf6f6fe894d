/*
 * Holds fixed references to the guardians form's toolbar, the parents and guardians LinearLayouts
 * and the add-guardian TextView. The constructor assigns each one once, from views the subclass
 * has mapped and cast.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActFillGuardiansInfoFormBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView addGuardianLayer;
  @NonNull
  public final android.widget.LinearLayout guardiansLayer;
  @NonNull
  public final android.widget.LinearLayout parentsLayer;
  @NonNull
  public final android.view.View toolbar;
  /**
   * Views arrive in this fixed order, and the subclass must cast each slot to the matching type.
   */
  protected ActFillGuardiansInfoFormBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView addGuardianLayer
    , android.widget.LinearLayout guardiansLayer
    , android.widget.LinearLayout parentsLayer
    , android.view.View toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGuardianLayer = addGuardianLayer;
    this.guardiansLayer = guardiansLayer;
    this.parentsLayer = parentsLayer;
    this.toolbar = toolbar;
  }
}
