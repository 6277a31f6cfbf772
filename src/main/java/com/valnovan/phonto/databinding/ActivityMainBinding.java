/*
 * Holds typed references to the main screen's views: a DrawerLayout at the top, with a navigation
 * view, a preview layout and its wrapper, a RootLayout and a toolbar. Both inflate overloads
 * delegate to bind, which requires all five children. Note that the root field here is a child
 * found by id, not the top-level view returned by getRoot.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.RootLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, set by casting the top-level view; getRoot returns this DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final PreviewLayout preview;

  @NonNull
  public final LinearLayout previewWrapper;

  /**
   * A RootLayout looked up below the drawer by R.id.root, distinct from the DrawerLayout that
   * getRoot returns.
   */
  @NonNull
  public final RootLayout root;

  @NonNull
  public final Toolbar toolBar;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull NavigationView navigation, @NonNull PreviewLayout preview,
      @NonNull LinearLayout previewWrapper, @NonNull RootLayout root, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.navigation = navigation;
    this.preview = preview;
    this.previewWrapper = previewWrapper;
    this.root = root;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView keeps bind working on the
    // layout's own top view. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go navigation, preview, preview_wrapper, root, tool_bar. The first null breaks out
    // with id naming that view, so the message reports only the earliest one missing.
    missingId: {
      // The cast comes first and throws ClassCastException if the top element is not a
      // DrawerLayout, before any child is searched.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.navigation;
      NavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_wrapper;
      LinearLayout previewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (previewWrapper == null) {
        break missingId;
      }

      id = R.id.root;
      // findChildViewById searches below rootView, so this finds a descendant with the root id,
      // never the drawer itself.
      RootLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawer, navigation, preview,
          previewWrapper, root, toolBar);
    }
    // For example, a missing preview wrapper gives a message ending in id/preview_wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
