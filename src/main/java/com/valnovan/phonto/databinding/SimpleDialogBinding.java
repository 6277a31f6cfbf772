/*
 * Gives typed access to the views of the layout R.layout.simple_dialog. These are a LinearLayout
 * root with a button, an icon, title and message texts, and two more LinearLayouts found by
 * R.id.bottom_buttons and R.id.view. Both inflate overloads end in bind, which looks up the
 * children in declaration order. The field root is set from the root view itself, so it matches
 * getRoot(). bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

@SuppressWarnings("unused")
public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * A child LinearLayout found by the ID R.id.view, separate from both rootView and root.
   */
  @NonNull
  public final LinearLayout view;

  private SimpleDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomButtons,
      @NonNull AppCompatButton button, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView message, @NonNull LinearLayout root, @NonNull AppCompatTextView title,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.button = button;
    this.icon = icon;
    this.message = message;
    this.root = root;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout's root, which bind requires. A
   * true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // When several children are absent, only the earliest in this order is reported, for example
    // R.id.button before R.id.title.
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

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById never matches the root itself. A root
      // of another type throws ClassCastException here after the first four lookups pass.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView and root receive the same object.
      return new SimpleDialogBinding((LinearLayout) rootView, bottomButtons, button, icon, message,
          root, title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
