/*
 * Gives typed access to the views of the font_install_dialog layout: a text input layout with its
 * edit field, a text view, a button and a bottom button row, all under a LinearLayout root.
 * Callers inflate through either overload or pass an existing tree to bind. bind fetches all five
 * children in a fixed order and builds the holder only when every one is found.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnovan.phonto.R;

public final class FontInstallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextInputEditText editView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Private, so instances come only from bind, and every field is already checked for null.
   */
  private FontInstallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtons, @NonNull AppCompatButton button,
      @NonNull TextInputEditText editView, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.button = button;
    this.editView = editView;
    this.inputLayout = inputLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontInstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontInstallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take the parent's layout params
    // while the call still returns the root itself; if requested, attachment follows through
    // addView.
    View root = inflater.inflate(R.layout.font_install_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontInstallDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // The labelled block replaces a chain of nested checks: any null lookup breaks out with id
    // still set to that lookup's resource, and only a full pass returns.
    missingId: {
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.edit_view;
      TextInputEditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only here, so a tree whose root is not a LinearLayout passes every lookup
      // and then fails with ClassCastException.
      return new FontInstallDialogBinding((LinearLayout) rootView, bottomButtons, button, editView,
          inputLayout, textView);
    }
    // Reached only after a break; the NullPointerException message carries the resource name, not
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
