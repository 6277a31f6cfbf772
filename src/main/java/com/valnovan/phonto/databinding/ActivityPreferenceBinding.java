/*
 * Holds typed references to the preference screen's views: a toolbar and a FrameLayout container
 * inside a top-level LinearLayout. Both inflate overloads delegate to bind. bind casts the top
 * view first, then requires both children, throwing a message that names the first one missing.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class ActivityPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set by a cast rather than an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout settingsContainer;

  @NonNull
  public final Toolbar toolBar;

  private ActivityPreferenceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull FrameLayout settingsContainer, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.root = root;
    this.settingsContainer = settingsContainer;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; addView below attaches on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // settings_container is checked before tool_bar. On a null, the break leaves id at that view's
    // id for the exception message.
    missingId: {
      // Throws ClassCastException before any lookup if the top element is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.settings_container;
      FrameLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityPreferenceBinding((LinearLayout) rootView, root, settingsContainer,
          toolBar);
    }
    // For example, a missing settings container yields a message ending in id/settings_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
