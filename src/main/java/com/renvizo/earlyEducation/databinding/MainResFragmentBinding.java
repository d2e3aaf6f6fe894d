/*
 * Typed holder for a fragment layout built from an app bar, a toolbar, a content container, a
 * recycler view and three included layouts. The included layouts are one sign-up times view and
 * two wait-item views of the same type. The constructor makes each included binding a child of
 * this one, so that parent and children rebind together.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import com.aspsine.irecyclerview.IRecyclerView;

public abstract class MainResFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View appBarLayout;
  @NonNull
  public final ViewGroup contentLayer;
  @NonNull
  public final IRecyclerView recyclerView;
  @NonNull
  public final View rootLayout;
  /**
   * This is a nested binding rather than a view. Callers reach its views through its own fields.
   */
  @NonNull
  public final SignUpTimesViewBinding signUpTimesView;
  @NonNull
  public final View toolbar;
  @NonNull
  public final KtCellWaitItemBinding waitItemFirst;
  @NonNull
  public final KtCellWaitItemBinding waitItemSecond;

  /**
   * The two wait-item bindings have the same type and differ only by position, so the order of the
   * last two arguments decides which is first.
   */
  protected MainResFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View appBarLayout,
      ViewGroup contentLayer,
      IRecyclerView recyclerView,
      View rootLayout,
      SignUpTimesViewBinding signUpTimesView,
      View toolbar,
      KtCellWaitItemBinding waitItemFirst,
      KtCellWaitItemBinding waitItemSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.contentLayer = contentLayer;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.signUpTimesView = signUpTimesView;
    // Registers the included binding as contained by this one, which links the child's rebinds to
    // this parent. It must come after the field assignment because it reads the field.
    setContainedBinding(this.signUpTimesView);
    this.toolbar = toolbar;
    this.waitItemFirst = waitItemFirst;
    setContainedBinding(this.waitItemFirst);
    this.waitItemSecond = waitItemSecond;
    setContainedBinding(this.waitItemSecond);
  }
}
