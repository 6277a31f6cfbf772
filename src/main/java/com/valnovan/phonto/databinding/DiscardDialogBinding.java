/*
 * Binds the discard_dialog layout: a LinearLayout root holding a title text view and two buttons.
 * Whether created through inflate or bind, the instance exists only after bind has found the title
 * and both buttons by ID. Any one of them missing ends in a NullPointerException naming it.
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

import com.valnovan.phonto.R;

public final class DiscardDialogBinding implements ViewBinding {
  /**
   * Same object as the public root field; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton appFinishButton;

  @NonNull
  public final AppCompatTextView discardDialogTitle;

  @NonNull
  public final AppCompatButton discardImageButton;

  @NonNull
  public final LinearLayout root;

  private DiscardDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton appFinishButton, @NonNull AppCompatTextView discardDialogTitle,
      @NonNull AppCompatButton discardImageButton, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.appFinishButton = appFinishButton;
    this.discardDialogTitle = discardDialogTitle;
    this.discardImageButton = discardImageButton;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the inflater returns the dialog's own
    // root and any attaching is done by addView; passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.discard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscardDialogBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The three lookups run in alphabetical order of their fields: app_finish_button,
      // discard_dialog_title, discard_image_button. If both buttons are absent, the message names
      // app_finish_button.
      id = R.id.app_finish_button;
      AppCompatButton appFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (appFinishButton == null) {
        break missingId;
      }

      id = R.id.discard_dialog_title;
      AppCompatTextView discardDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (discardDialogTitle == null) {
        break missingId;
      }

      id = R.id.discard_image_button;
      AppCompatButton discardImageButton = ViewBindings.findChildViewById(rootView, id);
      if (discardImageButton == null) {
        break missingId;
      }

      // Cast after the lookups, so a root that is not a LinearLayout, with all three children
      // present, fails with ClassCastException rather than the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      return new DiscardDialogBinding((LinearLayout) rootView, appFinishButton, discardDialogTitle,
          discardImageButton, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
