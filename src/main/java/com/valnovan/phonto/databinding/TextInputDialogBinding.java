/*
 * Gives typed access to the views of the layout R.layout.text_input_dialog. These are a
 * LinearLayoutCompat root holding an AppCompatEditText, a title and a second text view, a
 * LinearLayout of buttons, and three AppCompatButtons. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks up all seven children under the root in field order, then
 * casts the root and builds the binding. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

@SuppressWarnings("unused")
public final class TextInputDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, unlike the android.widget.LinearLayout used for
   * textInputButtonLayout. bind's cast therefore needs the layout's root to be that class or a
   * subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton textInputAlignButton;

  /**
   * Found by R.id.text_input_button_layout; bind needs only its ID and type to match, not any
   * particular position in the layout.
   */
  @NonNull
  public final LinearLayout textInputButtonLayout;

  @NonNull
  public final AppCompatEditText textInputEditText;

  @NonNull
  public final AppCompatButton textInputFontButton;

  @NonNull
  public final AppCompatTextView textInputTitle;

  @NonNull
  public final AppCompatButton textInputVerticalButton;

  @NonNull
  public final AppCompatTextView textInputVerticalWarning;

  private TextInputDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton textInputAlignButton, @NonNull LinearLayout textInputButtonLayout,
      @NonNull AppCompatEditText textInputEditText, @NonNull AppCompatButton textInputFontButton,
      @NonNull AppCompatTextView textInputTitle, @NonNull AppCompatButton textInputVerticalButton,
      @NonNull AppCompatTextView textInputVerticalWarning) {
    this.rootView = rootView;
    this.textInputAlignButton = textInputAlignButton;
    this.textInputButtonLayout = textInputButtonLayout;
    this.textInputEditText = textInputEditText;
    this.textInputFontButton = textInputFontButton;
    this.textInputTitle = textInputTitle;
    this.textInputVerticalButton = textInputVerticalButton;
    this.textInputVerticalWarning = textInputVerticalWarning;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so LayoutInflater returns the layout's own root instead of parent. The
   * root is then added to parent only when attachToParent is true, and parent must be non-null in
   * that case.
   */
  @NonNull
  public static TextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is rewritten before each of the seven lookups. For example, if
    // R.id.text_input_font_button is absent, the break leaves id at that value. The message then
    // names it, even if later views such as R.id.text_input_vertical_warning are also absent.
    missingId: {
      id = R.id.text_input_align_button;
      // The lookup searches the root's descendants only; the root has no field of its own besides
      // rootView.
      AppCompatButton textInputAlignButton = ViewBindings.findChildViewById(rootView, id);
      if (textInputAlignButton == null) {
        break missingId;
      }

      id = R.id.text_input_button_layout;
      LinearLayout textInputButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputButtonLayout == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      AppCompatEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_font_button;
      AppCompatButton textInputFontButton = ViewBindings.findChildViewById(rootView, id);
      if (textInputFontButton == null) {
        break missingId;
      }

      id = R.id.text_input_title;
      AppCompatTextView textInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInputTitle == null) {
        break missingId;
      }

      id = R.id.text_input_vertical_button;
      AppCompatButton textInputVerticalButton = ViewBindings.findChildViewById(rootView, id);
      if (textInputVerticalButton == null) {
        break missingId;
      }

      id = R.id.text_input_vertical_warning;
      AppCompatTextView textInputVerticalWarning = ViewBindings.findChildViewById(rootView, id);
      if (textInputVerticalWarning == null) {
        break missingId;
      }

      // No other field holds the root, so this single cast is the only type check on it. Because
      // it runs after all lookups, a missing child is reported first.
      return new TextInputDialogBinding((LinearLayoutCompat) rootView, textInputAlignButton,
          textInputButtonLayout, textInputEditText, textInputFontButton, textInputTitle,
          textInputVerticalButton, textInputVerticalWarning);
    }
    // The package:type/entry name from getResourceName makes the failing ID readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
