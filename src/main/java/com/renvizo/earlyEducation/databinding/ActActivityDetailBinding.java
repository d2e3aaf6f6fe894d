/*
 * Holds typed references to the views of the activity detail screen. A subclass passes each view
 * to the constructor, which hands component, root and field count to ViewDataBinding and then
 * stores them; the fields are final, set once.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActActivityDetailBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout loadingLayout;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;
  @NonNull
  public final android.widget.ScrollView contentLayout;
  @NonNull
  public final android.view.View toolbar;
  /**
   * Despite the name, a TextView.
   */
  @NonNull
  public final android.widget.TextView actionLayout;
  @NonNull
  public final android.widget.TextView actionButton;
  @NonNull
  public final android.widget.TextView loadingText;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  /**
   * A web view from an external SDK, not android.webkit.WebView.
   */
  @NonNull
  public final com.tencent.smtt.sdk.WebView webView;
  /**
   * Views arrive by position, so a caller must keep this order; two TextViews swapped would still
   * compile but bind the wrong views.
   */
  protected ActActivityDetailBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.LinearLayout loadingLayout
    , android.support.v7.widget.RecyclerView recyclerView
    , android.widget.ScrollView contentLayout
    , android.view.View toolbar
    , android.widget.TextView actionLayout
    , android.widget.TextView actionButton
    , android.widget.TextView loadingText
    , android.widget.ProgressBar progressBar
    , com.tencent.smtt.sdk.WebView webView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.actionLayout = actionLayout;
    this.actionButton = actionButton;
    this.loadingText = loadingText;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
