/*
 * Typed holder for a message row with content, reply, time and title text views. A subclass passes
 * the located views in through the constructor.
 */
package com.renvizo.earlyEducation.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class MessageItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;
  @NonNull
  public final TextView replyButton;
  @NonNull
  public final TextView time;
  @NonNull
  public final TextView title;

  /**
   * All four arguments are TextViews and are assigned by position, so a wrong order would compile
   * but bind the wrong text view.
   */
  protected MessageItemViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView content,
      TextView replyButton,
      TextView time,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.replyButton = replyButton;
    this.time = time;
    this.title = title;
  }
}
