/*
 * Binds the favorite_color_picker layout: a ConstraintLayout holding a color seek bar layout, an
 * eyedropper, a grid of favorite colors, a save row with its own buttons, and a bottom row with
 * apply and cancel buttons. Both inflate variants end in bind, which looks up ten descendants by
 * ID and casts the root. bind calls the private constructor only when every lookup has returned a
 * view. The first absent view stops the lookups and raises a NullPointerException naming its ID,
 * so a returned binding never holds null fields.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;
import com.valnovan.phonto.color.ColorSeekBarLayout;

public final class FavoriteColorPickerBinding implements ViewBinding {
  /**
   * The view passed to bind; the public root field refers to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final LinearLayout bottomButtons;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatImageButton eyedropper;

  /**
   * Plain View type: any view class with ID favorite_color_button is accepted here.
   */
  @NonNull
  public final View favoriteColorButton;

  @NonNull
  public final GridView favoriteColorGrid;

  @NonNull
  public final AppCompatButton favoriteColorSaveButton;

  @NonNull
  public final LinearLayout favoriteColorSaveLayout;

  @NonNull
  public final AppCompatButton favoriteColorTextButton;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ColorSeekBarLayout seekbar;

  private FavoriteColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull LinearLayout bottomButtons,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatImageButton eyedropper,
      @NonNull View favoriteColorButton, @NonNull GridView favoriteColorGrid,
      @NonNull AppCompatButton favoriteColorSaveButton,
      @NonNull LinearLayout favoriteColorSaveLayout,
      @NonNull AppCompatButton favoriteColorTextButton, @NonNull ConstraintLayout root,
      @NonNull ColorSeekBarLayout seekbar) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomButtons = bottomButtons;
    this.cancelButton = cancelButton;
    this.eyedropper = eyedropper;
    this.favoriteColorButton = favoriteColorButton;
    this.favoriteColorGrid = favoriteColorGrid;
    this.favoriteColorSaveButton = favoriteColorSaveButton;
    this.favoriteColorSaveLayout = favoriteColorSaveLayout;
    this.favoriteColorTextButton = favoriteColorTextButton;
    this.root = root;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the caller places
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the picker's root rather than parent.
    // parent, when given, only supplies layout parameters, and attaching is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.favorite_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteColorPickerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.apply_button;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.eyedropper;
      AppCompatImageButton eyedropper = ViewBindings.findChildViewById(rootView, id);
      if (eyedropper == null) {
        break missingId;
      }

      id = R.id.favorite_color_button;
      View favoriteColorButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteColorButton == null) {
        break missingId;
      }

      // The result is cast to GridView as it is assigned, so a view with this ID but of another
      // class throws ClassCastException instead of reaching the missing-view path.
      id = R.id.favorite_color_grid;
      GridView favoriteColorGrid = ViewBindings.findChildViewById(rootView, id);
      if (favoriteColorGrid == null) {
        break missingId;
      }

      id = R.id.favorite_color_save_button;
      AppCompatButton favoriteColorSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteColorSaveButton == null) {
        break missingId;
      }

      id = R.id.favorite_color_save_layout;
      LinearLayout favoriteColorSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteColorSaveLayout == null) {
        break missingId;
      }

      id = R.id.favorite_color_text_button;
      AppCompatButton favoriteColorTextButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteColorTextButton == null) {
        break missingId;
      }

      // The root comes from a cast, not from findChildViewById, which searches only below
      // rootView; a root of another type throws ClassCastException here, after nine children were
      // already found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // seekbar is checked last, after the root cast; if it is missing, the message reads Missing
      // required view with ID: followed by a name such as package:id/seekbar.
      id = R.id.seekbar;
      ColorSeekBarLayout seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new FavoriteColorPickerBinding((ConstraintLayout) rootView, applyButton, bottomButtons,
          cancelButton, eyedropper, favoriteColorButton, favoriteColorGrid,
          favoriteColorSaveButton, favoriteColorSaveLayout, favoriteColorTextButton, root, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
