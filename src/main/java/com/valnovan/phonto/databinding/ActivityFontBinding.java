/*
 * Holds typed references to the font screen's views: an initial-letter list, a list view, a
 * progress bar, a tab layout with its container, and a toolbar. The inflate overloads create the
 * tree and pass it to bind. bind requires every listed child to be present, so one absent id in
 * the layout makes binding fail instead of leaving a field null.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;
import com.valnovan.phonto.font.FontInitialListLayout;
import com.valnovan.util.view.SegmentedTabLayout;

public final class ActivityFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontInitialListLayout fontInitialList;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, set by a cast of the top-level view rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SegmentedTabLayout tabLayout;

  @NonNull
  public final LinearLayout tabLayoutContainer;

  @NonNull
  public final Toolbar toolBar;

  private ActivityFontBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontInitialListLayout fontInitialList, @NonNull ListView listview,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root,
      @NonNull SegmentedTabLayout tabLayout, @NonNull LinearLayout tabLayoutContainer,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.fontInitialList = fontInitialList;
    this.listview = listview;
    this.progressBar = progressBar;
    this.root = root;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params while returning
    // the layout's own top view for bind. addView then attaches it when asked. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order font_initial_list, listview, progress_bar, tab_layout,
    // tab_layout_container, tool_bar. The first null breaks out with id left at that view's id, so
    // later views are not searched. For example, a missing tab_layout stops the search before
    // tab_layout_container is tried.
    missingId: {
      id = R.id.font_initial_list;
      FontInitialListLayout fontInitialList = ViewBindings.findChildViewById(rootView, id);
      if (fontInitialList == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's top element is a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      SegmentedTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      LinearLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityFontBinding((ConstraintLayout) rootView, fontInitialList, listview,
          progressBar, root, tabLayout, tabLayoutContainer, toolBar);
    }
    // The message carries the full resource name, for example ending in id/progress_bar when the
    // progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
