/*
 * Binds the activity_text_style layout to one field per view: a LinearLayoutCompat root holding a
 * toolbar, tab layout, style preview, color picker, seek bar container and a nested linear layout.
 * inflate builds the hierarchy and passes its root to bind. bind looks up six children and casts
 * the root, and builds the instance only when every lookup succeeds; otherwise it throws. Both
 * static paths end in bind, so the private constructor is never reached with a null view.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.StylePreviewLayout;
import com.valnovan.phonto.color.ColorPickerLayout;

public final class ActivityTextStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ColorPickerLayout colorpicker;

  /**
   * Holds the child whose ID is layout, not a view with an ID named after this field.
   */
  @NonNull
  public final LinearLayoutCompat layout_2;

  @NonNull
  public final StylePreviewLayout preview;

  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayout seekbarContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  private ActivityTextStyleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ColorPickerLayout colorpicker, @NonNull LinearLayoutCompat layout2,
      @NonNull StylePreviewLayout preview, @NonNull LinearLayoutCompat root,
      @NonNull LinearLayout seekbarContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.colorpicker = colorpicker;
    this.layout_2 = layout2;
    this.preview = preview;
    this.root = root;
    this.seekbarContainer = seekbarContainer;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind expects; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_text_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextStyleBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.colorpicker;
      ColorPickerLayout colorpicker = ViewBindings.findChildViewById(rootView, id);
      if (colorpicker == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayoutCompat layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.preview;
      // The result is cast to StylePreviewLayout at this assignment, so a child with this ID but
      // another class throws ClassCastException instead of the missing-view error.
      StylePreviewLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.seekbar_container;
      LinearLayout seekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Checks run in alphabetical order of the field names; if tab_layout and tool_bar were both
      // missing, the message would name tab_layout, because the first break skips the rest.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityTextStyleBinding((LinearLayoutCompat) rootView, colorpicker, layout2,
          preview, root, seekbarContainer, tabLayout, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
