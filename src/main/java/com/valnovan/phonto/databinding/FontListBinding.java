/*
 * Gives typed access to one font_list row: a ConstraintLayout root holding a font image, a name
 * text and a star image button. Inflating and binding an existing view both go through bind, which
 * finds the three children and passes them with the root to the private constructor.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class FontListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView fontImage;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout fontListLayout;

  @NonNull
  public final AppCompatTextView fontText;

  @NonNull
  public final AppCompatImageButton star;

  private FontListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView fontImage,
      @NonNull ConstraintLayout fontListLayout, @NonNull AppCompatTextView fontText,
      @NonNull AppCompatImageButton star) {
    this.rootView = rootView;
    this.fontImage = fontImage;
    this.fontListLayout = fontListLayout;
    this.fontText = fontText;
    this.star = star;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes do not become layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.font_image;
      AppCompatImageView fontImage = ViewBindings.findChildViewById(rootView, id);
      if (fontImage == null) {
        break missingId;
      }

      // Cast between two lookups: a root of the wrong type fails here with ClassCastException only
      // after font_image was found; if font_image is absent, the NullPointerException comes first.
      ConstraintLayout fontListLayout = (ConstraintLayout) rootView;

      id = R.id.font_text;
      AppCompatTextView fontText = ViewBindings.findChildViewById(rootView, id);
      if (fontText == null) {
        break missingId;
      }

      id = R.id.star;
      AppCompatImageButton star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      return new FontListBinding((ConstraintLayout) rootView, fontImage, fontListLayout, fontText,
          star);
    }
    // id holds the resource of whichever lookup returned null, for example star when font_image
    // and font_text were both present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
