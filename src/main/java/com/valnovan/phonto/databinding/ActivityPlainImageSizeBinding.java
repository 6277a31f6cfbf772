/*
 * Holds typed references to the plain image size screen's views: a RecyclerView and a toolbar
 * inside a top-level ConstraintLayout. Both inflate overloads delegate to bind, which looks up the
 * two children and throws on the first one missing.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class ActivityPlainImageSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Identical to rootView; set by casting the top-level view in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolBar;

  private ActivityPlainImageSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlainImageSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlainImageSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent's layout params and hands bind
    // the layout's top view. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_plain_image_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlainImageSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The recycler view is checked before the toolbar. A null breaks out with id left at that
    // view's id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the top element is a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityPlainImageSizeBinding((ConstraintLayout) rootView, recyclerView, root,
          toolBar);
    }
    // A missing toolbar, for example, gives a message ending in id/tool_bar, taken from the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
