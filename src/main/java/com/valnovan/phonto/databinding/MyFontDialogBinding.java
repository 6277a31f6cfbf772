/*
 * Gives typed access to the my_font_dialog layout: a LinearLayout root with a title and delete and
 * share buttons. Both inflate paths end in bind, which checks the three children in order and
 * builds the holder only when all are present.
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

public final class MyFontDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton delete;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton share;

  @NonNull
  public final AppCompatTextView title;

  private MyFontDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton delete,
      @NonNull LinearLayout root, @NonNull AppCompatButton share,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.root = root;
    this.share = share;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFontDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFontDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attachToParent separately decides whether the
    // root is added to it, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.my_font_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFontDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.delete;
      AppCompatButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Cast after delete is found; findChildViewById searches only descendants, so it cannot
      // return the root.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.share;
      AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MyFontDialogBinding((LinearLayout) rootView, delete, root, share, title);
    }
    // On a break, id names the first absent view in the order delete, share, title; if only title
    // is missing, the message names title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
