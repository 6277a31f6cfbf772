/*
 * Gives typed access to the views of the layout R.layout.save_dialog. These are a LinearLayout
 * root, a RadioGroup with two AppCompatRadioButtons (R.id.jpeg, R.id.png), a save button, a title
 * text, a title icon and a bottom LinearLayout. The inflate overloads inflate the layout and pass
 * its root to bind. bind fills the fields in declaration order, and the field root is the same
 * object that getRoot() returns. A missing child makes bind throw a NullPointerException naming
 * the first absent ID.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

@SuppressWarnings("unused")
public final class SaveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtons;

  /**
   * Found by its own ID under the root, not through radioGroup, so it is available even without
   * looking into the group.
   */
  @NonNull
  public final AppCompatRadioButton jpeg;

  @NonNull
  public final AppCompatRadioButton png;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Not looked up by ID: bind casts the root view into it, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatTextView saveDialogTitle;

  @NonNull
  public final AppCompatImageView saveDialogTitleIcon;

  private SaveDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomButtons,
      @NonNull AppCompatRadioButton jpeg, @NonNull AppCompatRadioButton png,
      @NonNull RadioGroup radioGroup, @NonNull LinearLayout root, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatTextView saveDialogTitle, @NonNull AppCompatImageView saveDialogTitleIcon) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.jpeg = jpeg;
    this.png = png;
    this.radioGroup = radioGroup;
    this.root = root;
    this.saveButton = saveButton;
    this.saveDialogTitle = saveDialogTitle;
    this.saveDialogTitleIcon = saveDialogTitleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false makes LayoutInflater return the inflated root; attaching by hand afterwards
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static SaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.save_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so the message after a break names the view that
    // failed, such as R.id.png when jpeg was found but png was not.
    missingId: {
      id = R.id.bottom_buttons;
      LinearLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.jpeg;
      AppCompatRadioButton jpeg = ViewBindings.findChildViewById(rootView, id);
      if (jpeg == null) {
        break missingId;
      }

      id = R.id.png;
      AppCompatRadioButton png = ViewBindings.findChildViewById(rootView, id);
      if (png == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // This cast runs after the first four lookups. If the root is not a LinearLayout but those
      // four views exist, the result is a ClassCastException, not the missing-ID error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_dialog_title;
      AppCompatTextView saveDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveDialogTitle == null) {
        break missingId;
      }

      id = R.id.save_dialog_title_icon;
      AppCompatImageView saveDialogTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveDialogTitleIcon == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as root, so both fields point to the one
      // LinearLayout.
      return new SaveDialogBinding((LinearLayout) rootView, bottomButtons, jpeg, png, radioGroup,
          root, saveButton, saveDialogTitle, saveDialogTitleIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
