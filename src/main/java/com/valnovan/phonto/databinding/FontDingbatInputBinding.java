/*
 * Gives typed access to the views of the font_dingbat_input layout: delete, return and space
 * buttons, a grid, a controls row and the root. Both inflate overloads end in bind, which can also
 * wrap a tree that is already inflated. bind finds every required child once and keeps it in a
 * final field, so a missing view fails there rather than on first use.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class FontDingbatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonDelete;

  @NonNull
  public final AppCompatImageButton buttonReturn;

  @NonNull
  public final AppCompatImageButton buttonSpace;

  @NonNull
  public final GridView grid;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout gridInputRoot;

  @NonNull
  public final LinearLayout layoutControls;

  private FontDingbatInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton buttonDelete, @NonNull AppCompatImageButton buttonReturn,
      @NonNull AppCompatImageButton buttonSpace, @NonNull GridView grid,
      @NonNull LinearLayout gridInputRoot, @NonNull LinearLayout layoutControls) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonReturn = buttonReturn;
    this.buttonSpace = buttonSpace;
    this.grid = grid;
    this.gridInputRoot = gridInputRoot;
    this.layoutControls = layoutControls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontDingbatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontDingbatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and the call returns the
    // inflated root, which bind needs. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.font_dingbat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontDingbatInputBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view; with
    // both button_return and grid absent, the message names button_return.
    missingId: {
      id = R.id.button_delete;
      AppCompatImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_return;
      AppCompatImageButton buttonReturn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturn == null) {
        break missingId;
      }

      id = R.id.button_space;
      AppCompatImageButton buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own field comes from a cast,
      // which throws ClassCastException if the root is not a LinearLayout.
      LinearLayout gridInputRoot = (LinearLayout) rootView;

      id = R.id.layout_controls;
      LinearLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      return new FontDingbatInputBinding((LinearLayout) rootView, buttonDelete, buttonReturn,
          buttonSpace, grid, gridInputRoot, layoutControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
