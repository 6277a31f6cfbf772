/*
 * Holds typed references to the eyedropper screen's views: two views nested in EyedropperActivity,
 * a text view and a toolbar. Both inflate overloads end in bind, and bind also accepts a tree
 * inflated elsewhere. bind looks up each required child and builds the holder only when every one
 * is found.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;
import com.valnovan.phonto.color.EyedropperActivity;

public final class ActivityEyedropperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EyedropperActivity.EyedropperImageView imageView;

  @NonNull
  public final EyedropperActivity.EyedropperPreviewLayout previewLayout;

  /**
   * Same object as rootView, taken by casting the top-level view in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textview;

  @NonNull
  public final Toolbar toolBar;

  private ActivityEyedropperBinding(@NonNull ConstraintLayout rootView,
      @NonNull EyedropperActivity.EyedropperImageView imageView,
      @NonNull EyedropperActivity.EyedropperPreviewLayout previewLayout,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView textview,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.previewLayout = previewLayout;
    this.root = root;
    this.textview = textview;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyedropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyedropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params from it
    // without adding the view. The manual addView below means bind always receives the layout's
    // own top view rather than the parent. Setting attachToParent to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_eyedropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEyedropperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, so the
    // exception below names the first missing view in the order image_view, preview_layout,
    // textview, tool_bar.
    missingId: {
      id = R.id.image_view;
      EyedropperActivity.EyedropperImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      EyedropperActivity.EyedropperPreviewLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level element is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityEyedropperBinding((ConstraintLayout) rootView, imageView, previewLayout,
          root, textview, toolBar);
    }
    // getResourceName returns the full package:type/entry form, so a missing preview layout yields
    // a message ending in id/preview_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
