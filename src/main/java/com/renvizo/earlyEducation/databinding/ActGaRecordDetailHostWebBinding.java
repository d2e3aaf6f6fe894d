/*
 * Declares typed handles for a layout with a toolbar, a loading ProgressBar, a
 * com.tencent.smtt.sdk WebView, an error RelativeLayout with a tips TextView, and three menu
 * TextViews. A concrete subclass fills every field once through the protected constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActGaRecordDetailHostWebBinding extends android.databinding.ViewDataBinding {
  /**
   * The root view itself is exposed through this public field rather than kept private.
   */
  @NonNull
  public final android.widget.LinearLayout clRoot;
  @NonNull
  public final android.widget.TextView errorTips;
  @NonNull
  public final android.widget.RelativeLayout rlErrorLayout;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvMenu1;
  @NonNull
  public final android.widget.TextView tvMenu4;
  @NonNull
  public final android.widget.TextView tvMenu5;
  @NonNull
  public final android.widget.ProgressBar webLoadProgress;
  @NonNull
  public final com.tencent.smtt.sdk.WebView webView;
  /**
   * _localFieldCount is the number of observed child fields, and the subclass passes 0. Parameters
   * follow field-name order, not layout order.
   */
  protected ActGaRecordDetailHostWebBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.LinearLayout clRoot
    , android.widget.TextView errorTips
    , android.widget.RelativeLayout rlErrorLayout
    , android.view.View toolbar
    , android.widget.TextView tvMenu1
    , android.widget.TextView tvMenu4
    , android.widget.TextView tvMenu5
    , android.widget.ProgressBar webLoadProgress
    , com.tencent.smtt.sdk.WebView webView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.errorTips = errorTips;
    this.rlErrorLayout = rlErrorLayout;
    this.toolbar = toolbar;
    this.tvMenu1 = tvMenu1;
    this.tvMenu4 = tvMenu4;
    this.tvMenu5 = tvMenu5;
    this.webLoadProgress = webLoadProgress;
    this.webView = webView;
  }
}
