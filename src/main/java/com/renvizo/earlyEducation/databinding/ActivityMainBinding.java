/*
 * Abstract binding that holds the layout's TabLayout and ViewPager as public final fields, set
 * once by a subclass through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActivityMainBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.support.design.widget.TabLayout tabLayout;
  @NonNull
  public final android.support.v4.view.ViewPager viewPager;
  /**
   * The views arrive already located, so no lookup happens here.
   */
  protected ActivityMainBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.support.design.widget.TabLayout tabLayout
    , android.support.v4.view.ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
