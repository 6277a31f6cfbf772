/*
 * Holds typed references to the item screen's views: a grid inside a top-level LinearLayout. bind
 * finds the grid by id and throws if it is absent. It then casts the top view for both rootView
 * and layoutRoot.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class ActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView grid;

  /**
   * Same object as rootView and getRoot, obtained by cast rather than lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private ActivityItemBinding(@NonNull LinearLayout rootView, @NonNull GridView grid,
      @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.grid = grid;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; addView below attaches
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {

    int id = R.id.grid;
    GridView grid = ViewBindings.findChildViewById(rootView, id);
    // With the grid missing, the message ends in id/grid, from the full resource name.
    if (grid == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException unless the layout's top element is a LinearLayout.
    LinearLayout layoutRoot = (LinearLayout) rootView;

    return new ActivityItemBinding((LinearLayout) rootView, grid, layoutRoot);
  }
}
