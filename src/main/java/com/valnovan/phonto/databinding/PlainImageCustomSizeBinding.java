/*
 * Gives typed access to the plain_image_custom_size layout: height and width edit fields under a
 * LinearLayout root. Inflating and binding an existing tree both reach bind, which requires both
 * fields.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class PlainImageCustomSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText height;

  @NonNull
  public final AppCompatEditText width;

  private PlainImageCustomSizeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText height, @NonNull AppCompatEditText width) {
    this.rootView = rootView;
    this.height = height;
    this.width = width;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainImageCustomSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainImageCustomSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the call returns this layout's root; a parent, if given, supplies
    // layout params and receives the view afterwards only when asked.
    View root = inflater.inflate(R.layout.plain_image_custom_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainImageCustomSizeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // height is checked before width, so when both are absent the message names height.
    missingId: {
      id = R.id.height;
      AppCompatEditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.width;
      AppCompatEditText width = ViewBindings.findChildViewById(rootView, id);
      if (width == null) {
        break missingId;
      }

      // The root is cast only after both fields are found, so a wrong root type shows up as
      // ClassCastException rather than as a missing view.
      return new PlainImageCustomSizeBinding((LinearLayout) rootView, height, width);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
