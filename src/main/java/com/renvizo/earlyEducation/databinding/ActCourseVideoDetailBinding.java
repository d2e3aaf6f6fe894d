/*
 * Holds typed references to the views of the course video detail screen: cover, titles and counts,
 * two tabs over a summary and a course list, and play and sign-up buttons. The constructor hands
 * component, root and field count to ViewDataBinding, then stores each view in its final field,
 * set once.
 */
package com.renvizo.earlyEducation.databinding;

import android.support.annotation.NonNull;

public abstract class ActCourseVideoDetailBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnPlay;
  @NonNull
  public final android.widget.TextView btnSignUp;
  @NonNull
  public final android.widget.ImageView ivCover;
  /**
   * Containers for the content areas, as their names suggest; the summary one scrolls.
   */
  @NonNull
  public final android.widget.LinearLayout layoutContent;
  @NonNull
  public final android.widget.LinearLayout layoutDetail;
  @NonNull
  public final android.widget.ScrollView layoutSummary;
  /**
   * List of courses for the second content area.
   */
  @NonNull
  public final android.support.v7.widget.RecyclerView rvCourses;
  @NonNull
  public final android.view.View tabDivider;
  @NonNull
  public final android.view.View toolbar;
  @NonNull
  public final android.widget.TextView tvAgeGroup;
  @NonNull
  public final android.widget.TextView tvAuthor;
  @NonNull
  public final android.widget.TextView tvCourseTitle;
  @NonNull
  public final android.widget.TextView tvLabel;
  @NonNull
  public final android.widget.TextView tvStudyCount;
  @NonNull
  public final android.widget.TextView tvSummary;
  /**
   * The two tab labels, split by tabDivider.
   */
  @NonNull
  public final android.widget.TextView tvTabCategory;
  @NonNull
  public final android.widget.TextView tvTabSummary;
  @NonNull
  public final android.widget.TextView tvTitle;
  /**
   * Eighteen views arrive by position after the three base arguments; most are TextViews, so
   * swapping two still compiles but binds the wrong views.
   */
  protected ActCourseVideoDetailBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
    , android.widget.TextView btnPlay
    , android.widget.TextView btnSignUp
    , android.widget.ImageView ivCover
    , android.widget.LinearLayout layoutContent
    , android.widget.LinearLayout layoutDetail
    , android.widget.ScrollView layoutSummary
    , android.support.v7.widget.RecyclerView rvCourses
    , android.view.View tabDivider
    , android.view.View toolbar
    , android.widget.TextView tvAgeGroup
    , android.widget.TextView tvAuthor
    , android.widget.TextView tvCourseTitle
    , android.widget.TextView tvLabel
    , android.widget.TextView tvStudyCount
    , android.widget.TextView tvSummary
    , android.widget.TextView tvTabCategory
    , android.widget.TextView tvTabSummary
    , android.widget.TextView tvTitle
  ) {
    // The base class must be set up before the fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.btnSignUp = btnSignUp;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.layoutDetail = layoutDetail;
    this.layoutSummary = layoutSummary;
    this.rvCourses = rvCourses;
    this.tabDivider = tabDivider;
    this.toolbar = toolbar;
    this.tvAgeGroup = tvAgeGroup;
    this.tvAuthor = tvAuthor;
    this.tvCourseTitle = tvCourseTitle;
    this.tvLabel = tvLabel;
    this.tvStudyCount = tvStudyCount;
    this.tvSummary = tvSummary;
    this.tvTabCategory = tvTabCategory;
    this.tvTabSummary = tvTabSummary;
    this.tvTitle = tvTitle;
  }
}
