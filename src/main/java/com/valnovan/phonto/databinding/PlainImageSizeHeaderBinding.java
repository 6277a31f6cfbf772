/*
 * Gives typed access to the views of the layout R.layout.plain_image_size_header: a
 * ConstraintLayout root and the AppCompatTextView with ID R.id.textview. Both inflate overloads
 * end in bind, which finds the text view under the root or throws a NullPointerException naming
 * the missing ID. layoutRoot and getRoot() are the same object, because bind casts the one root
 * view for both.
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

@SuppressWarnings("unused")
public final class PlainImageSizeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView textview;

  private PlainImageSizeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatTextView textview) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.textview = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainImageSizeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false makes LayoutInflater return the layout's own root rather
   * than the parent, still using the parent's layout params. The root is then added by hand, so a
   * non-null parent is required whenever attachToParent is true.
   */
  @NonNull
  public static PlainImageSizeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plain_image_size_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainImageSizeHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID of the view that was
    // not found.
    missingId: {
      // findChildViewById only searches below rootView and never matches the root itself, so the
      // root is taken by cast; a root of another type fails here with ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.textview;
      AppCompatTextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new PlainImageSizeHeaderBinding((ConstraintLayout) rootView, layoutRoot, textview);
    }
    // getResourceName gives the full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
