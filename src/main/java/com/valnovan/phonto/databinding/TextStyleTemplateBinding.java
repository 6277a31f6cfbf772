/*
 * Gives typed access to the views of the layout R.layout.text_style_template: a LinearLayout root
 * with a ListView, a StylePreviewLayout and a save button. Both inflate overloads pass the
 * inflated root to bind. bind looks up the three children in field order and casts the root into
 * textStyleTemplate, so that field and getRoot() are the same object. Any absent child makes bind
 * throw a NullPointerException naming its ID.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;
import com.valnovan.phonto.StylePreviewLayout;

@SuppressWarnings("unused")
public final class TextStyleTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  /**
   * Found by R.id.preview and typed as StylePreviewLayout. If the view with that ID is of another
   * class, the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final StylePreviewLayout preview;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final LinearLayout textStyleTemplate;

  private TextStyleTemplateBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull StylePreviewLayout preview, @NonNull AppCompatButton saveButton,
      @NonNull LinearLayout textStyleTemplate) {
    this.rootView = rootView;
    this.listview = listview;
    this.preview = preview;
    this.saveButton = saveButton;
    this.textStyleTemplate = textStyleTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStyleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so bind gets its root. It is attached afterwards by addView
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static TextStyleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_style_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run listview, preview, saveButton; with several absent, the first in that order is
    // named.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.preview;
      StylePreviewLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.save_button;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById skips the root view itself.
      // This cast runs only after all three children are found.
      LinearLayout textStyleTemplate = (LinearLayout) rootView;

      return new TextStyleTemplateBinding((LinearLayout) rootView, listview, preview, saveButton,
          textStyleTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
