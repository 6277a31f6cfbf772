/*
 * Gives typed access to one plain_image_size_content item: a ConstraintLayout root holding a
 * PlainImageSizeAdapter.PlainImageSizeView and a text view. Both inflate overloads end in bind,
 * which casts the root and then requires both children.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;
import com.valnovan.phonto.image.PlainImageSizeAdapter;

public final class PlainImageSizeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * If the view under this id has a different class, the assignment in bind throws
   * ClassCastException, because the generic result of findChildViewById is taken as this type.
   */
  @NonNull
  public final PlainImageSizeAdapter.PlainImageSizeView sizeview;

  @NonNull
  public final AppCompatTextView textview;

  private PlainImageSizeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot,
      @NonNull PlainImageSizeAdapter.PlainImageSizeView sizeview,
      @NonNull AppCompatTextView textview) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.sizeview = sizeview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainImageSizeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainImageSizeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params, and bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.plain_image_size_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainImageSizeContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException ahead of
      // any missing-view report.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.sizeview;
      PlainImageSizeAdapter.PlainImageSizeView sizeview = ViewBindings.findChildViewById(rootView, id);
      if (sizeview == null) {
        break missingId;
      }

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new PlainImageSizeContentBinding((ConstraintLayout) rootView, layoutRoot, sizeview,
          textview);
    }
    // Only sizeview or textview can be named here, since those are the only lookups that set id;
    // with both absent it names sizeview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
