/*
 * Gives typed access to the activity_theme_edit layout: a LinearLayout root containing content
 * areas and a bottom row with cancel, save, size and use buttons. Construction goes only through
 * bind, either directly or after inflate. bind requires all seven descendants by ID before
 * building the object, and otherwise throws a NullPointerException that names the first absent
 * one. Each field refers to a view in the hierarchy under getRoot.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class ActivityThemeEditBinding implements ViewBinding {
  /**
   * rootView and root are the same LinearLayout; getRoot returns it with its concrete type instead
   * of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomButtons;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatButton sizeButton;

  @NonNull
  public final AppCompatButton useButton;

  private ActivityThemeEditBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomButtons, @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout content, @NonNull ConstraintLayout contentWrapper,
      @NonNull LinearLayout root, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatButton sizeButton, @NonNull AppCompatButton useButton) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.cancelButton = cancelButton;
    this.content = content;
    this.contentWrapper = contentWrapper;
    this.root = root;
    this.saveButton = saveButton;
    this.sizeButton = sizeButton;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the caller places getRoot in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_theme_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeEditBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_buttons;
      ConstraintLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      ConstraintLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      // The root is obtained by cast, not lookup: findChildViewById only searches under rootView,
      // so it cannot return rootView itself.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.size_button;
      AppCompatButton sizeButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeButton == null) {
        break missingId;
      }

      id = R.id.use_button;
      // use_button is the last check; if it alone is missing, all six earlier lookups have run and
      // the message names use_button.
      AppCompatButton useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      return new ActivityThemeEditBinding((LinearLayout) rootView, bottomButtons, cancelButton,
          content, contentWrapper, root, saveButton, sizeButton, useButton);
    }
    // id still holds the ID of the failed lookup; getResourceName turns it into a name such as
    // package:id/save_button, and that name is carried by the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
