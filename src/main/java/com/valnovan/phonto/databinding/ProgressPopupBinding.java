/*
 * Gives typed access to the views of the layout R.layout.progress_popup: a LinearLayout root and
 * six children. These are two LinearLayouts, two separate ProgressBars, an AppCompatButton and a
 * TextView. Both inflate overloads end in bind, which looks up each child under the root in field
 * order. Any absent child makes bind throw a NullPointerException naming that ID instead of
 * returning a partial binding.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

@SuppressWarnings("unused")
public final class ProgressPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout main;

  /**
   * Looked up by R.id.progress_bar; a different view from progressBarHorizontal, which has its own
   * ID.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final AppCompatButton progressCancelButton;

  @NonNull
  public final TextView progressTextView;

  private ProgressPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull LinearLayout main,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarHorizontal,
      @NonNull AppCompatButton progressCancelButton, @NonNull TextView progressTextView) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.main = main;
    this.progressBar = progressBar;
    this.progressBarHorizontal = progressBarHorizontal;
    this.progressCancelButton = progressCancelButton;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the call returns the layout's root; if attachToParent is true, parent
   * must be non-null for the later addView.
   */
  @NonNull
  public static ProgressPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id holds the ID of the current lookup. For example, if R.id.main and R.id.progress_text_view
    // are both absent, the break at main leaves id as R.id.main, and only that name appears in the
    // message.
    missingId: {
      id = R.id.cancel_layout;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_horizontal;
      ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.progress_cancel_button;
      AppCompatButton progressCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (progressCancelButton == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-ID error.
      return new ProgressPopupBinding((LinearLayout) rootView, cancelLayout, main, progressBar,
          progressBarHorizontal, progressCancelButton, progressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
