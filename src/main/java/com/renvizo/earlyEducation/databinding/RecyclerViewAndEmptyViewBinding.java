/*
 * Typed holder for a list screen that pairs a recycler view with an empty-state layer, which holds
 * an icon and a tip text. A subclass passes the located views in through the constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aspsine.irecyclerview.IRecyclerView;

public abstract class RecyclerViewAndEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;
  /**
   * This is typed as LinearLayout, unlike the plain View containers in other bindings, so
   * LinearLayout methods can be called on it without a cast.
   */
  @NonNull
  public final LinearLayout emptyLayer;
  @NonNull
  public final TextView emptyTips;
  @NonNull
  public final IRecyclerView recyclerView;

  /**
   * The four views are assigned by position, so the argument order must match the slot order of
   * the implementing class.
   */
  protected RecyclerViewAndEmptyViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon,
      LinearLayout emptyLayer,
      TextView emptyTips,
      IRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyLayer = emptyLayer;
    this.emptyTips = emptyTips;
    this.recyclerView = recyclerView;
  }
}
