/*
 * Holds typed references for the favorite_color_edit_text layout: a LinearLayout root with a text
 * field, a delete image button, left and right buttons, a color view and four LinearLayout groups.
 * inflate creates the hierarchy and hands its root to bind. bind must find all nine descendants by
 * ID before the private constructor runs; otherwise it stops at the first absent one and throws
 * with its resource name. The fields then refer to views in the hierarchy under getRoot.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class FavoriteColorEditTextBinding implements ViewBinding {
  /**
   * This binding has no public root field, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonDelete;

  @NonNull
  public final AppCompatButton buttonLeft;

  @NonNull
  public final AppCompatButton buttonRight;

  /**
   * Typed as plain View, so the view with ID favorite_color_button may be any View subclass.
   */
  @NonNull
  public final View favoriteColorButton;

  @NonNull
  public final LinearLayout layoutAlpha;

  @NonNull
  public final LinearLayout layoutControls;

  @NonNull
  public final LinearLayout layoutNumeric1;

  @NonNull
  public final LinearLayout layoutNumeric2;

  @NonNull
  public final AppCompatEditText textInputEditText;

  private FavoriteColorEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton buttonDelete, @NonNull AppCompatButton buttonLeft,
      @NonNull AppCompatButton buttonRight, @NonNull View favoriteColorButton,
      @NonNull LinearLayout layoutAlpha, @NonNull LinearLayout layoutControls,
      @NonNull LinearLayout layoutNumeric1, @NonNull LinearLayout layoutNumeric2,
      @NonNull AppCompatEditText textInputEditText) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.favoriteColorButton = favoriteColorButton;
    this.layoutAlpha = layoutAlpha;
    this.layoutControls = layoutControls;
    this.layoutNumeric1 = layoutNumeric1;
    this.layoutNumeric2 = layoutNumeric2;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteColorEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller is responsible for placing getRoot
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteColorEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot keeps the returned view the inflated root, which bind expects;
    // a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.favorite_color_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteColorEditTextBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id set to the ID just looked up, so the code after the
    // block can name the missing view.
    missingId: {
      id = R.id.button_delete;
      // The lookup result is cast to AppCompatImageButton at this assignment; a child with this ID
      // but of another class throws ClassCastException instead.
      AppCompatImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_left;
      AppCompatButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      AppCompatButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.favorite_color_button;
      View favoriteColorButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteColorButton == null) {
        break missingId;
      }

      id = R.id.layout_alpha;
      LinearLayout layoutAlpha = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlpha == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      LinearLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.layout_numeric1;
      LinearLayout layoutNumeric1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumeric1 == null) {
        break missingId;
      }

      id = R.id.layout_numeric2;
      LinearLayout layoutNumeric2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumeric2 == null) {
        break missingId;
      }

      // Last of nine checks, which run in alphabetical field order; if layout_numeric2 and
      // text_input_edit_text were both missing, the error would name layout_numeric2.
      id = R.id.text_input_edit_text;
      AppCompatEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      return new FavoriteColorEditTextBinding((LinearLayout) rootView, buttonDelete, buttonLeft,
          buttonRight, favoriteColorButton, layoutAlpha, layoutControls, layoutNumeric1,
          layoutNumeric2, textInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
