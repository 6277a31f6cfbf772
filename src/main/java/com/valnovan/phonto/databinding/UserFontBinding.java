/*
 * Binds the user_font layout, a LinearLayout root with one required button, to typed fields.
 * Callers inflate the layout or pass an inflated root to bind, which looks up the button and
 * throws if it is absent.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class UserFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton fontDialogHowToInstallFontButton;

  private UserFontBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton fontDialogHowToInstallFontButton) {
    this.rootView = rootView;
    this.fontDialogHowToInstallFontButton = fontDialogHowToInstallFontButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand so the binding wraps the inflated view, not the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFontBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block keeps id set to the ID that was not found.
    missingId: {
      id = R.id.font_dialog_how_to_install_font_button;
      AppCompatButton fontDialogHowToInstallFontButton = ViewBindings.findChildViewById(rootView, id);
      if (fontDialogHowToInstallFontButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new UserFontBinding((LinearLayout) rootView, fontDialogHowToInstallFontButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
