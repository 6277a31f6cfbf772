/*
 * Gives typed access to one font_install_list row: a ConstraintLayout root with a name, a subtext
 * and an install label. Inflating and binding an existing view both end in bind, which checks the
 * three text views in order and fails on the first absent one.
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

public final class FontInstallListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root itself fills this field, so it is never looked up.
   */
  @NonNull
  public final ConstraintLayout fontListLayout;

  @NonNull
  public final AppCompatTextView fontSubtext;

  @NonNull
  public final AppCompatTextView fontText;

  @NonNull
  public final AppCompatTextView installText;

  private FontInstallListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fontListLayout, @NonNull AppCompatTextView fontSubtext,
      @NonNull AppCompatTextView fontText, @NonNull AppCompatTextView installText) {
    this.rootView = rootView;
    this.fontListLayout = fontListLayout;
    this.fontSubtext = fontSubtext;
    this.fontText = fontText;
    this.installText = installText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontInstallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontInstallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent decides whether the row is added
    // to it.
    View root = inflater.inflate(R.layout.font_install_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontInstallListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // missing child could be reported; id is not set for this step.
      ConstraintLayout fontListLayout = (ConstraintLayout) rootView;

      id = R.id.font_subtext;
      AppCompatTextView fontSubtext = ViewBindings.findChildViewById(rootView, id);
      if (fontSubtext == null) {
        break missingId;
      }

      id = R.id.font_text;
      AppCompatTextView fontText = ViewBindings.findChildViewById(rootView, id);
      if (fontText == null) {
        break missingId;
      }

      // Last check; if only install_text is missing, id still holds its value when the block is
      // left and the message names it.
      id = R.id.install_text;
      AppCompatTextView installText = ViewBindings.findChildViewById(rootView, id);
      if (installText == null) {
        break missingId;
      }

      return new FontInstallListBinding((ConstraintLayout) rootView, fontListLayout, fontSubtext,
          fontText, installText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
