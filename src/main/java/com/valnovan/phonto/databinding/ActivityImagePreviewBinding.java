/*
 * Holds typed references to the image preview screen's views: a single image view plus the
 * top-level ConstraintLayout. With only one lookup, bind throws straight away when the image view
 * is absent instead of using a labelled block.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageview;

  /**
   * Identical to rootView; bind fills it by casting the top-level view.
   */
  @NonNull
  public final ConstraintLayout root;

  private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageview, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below so bind receives the layout's
    // own top view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {

    int id = R.id.imageview;
    AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, id);
    // A missing image view ends binding with a message holding the full resource name, ending in
    // id/imageview.
    if (imageview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the top element is not a ConstraintLayout.
    ConstraintLayout root = (ConstraintLayout) rootView;

    return new ActivityImagePreviewBinding((ConstraintLayout) rootView, imageview, root);
  }
}
