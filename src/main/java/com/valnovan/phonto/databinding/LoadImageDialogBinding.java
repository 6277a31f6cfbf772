/*
 * Gives typed access to the load_image_dialog layout: a title, a message and four LinearLayout
 * sections, along with four buttons and one icon image. Callers get an instance from either
 * inflate overload or from bind on a tree they inflated themselves. bind finds eleven descendants
 * in a fixed order and casts the root for the root field. A built instance therefore holds every
 * view, and a partial one is never built.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnovan.phonto.R;

public final class LoadImageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonLoadFromImage;

  @NonNull
  public final AppCompatImageView buttonLoadFromImageIcon;

  @NonNull
  public final AppCompatButton buttonReplaceImage;

  @NonNull
  public final AppCompatButton buttonUsePlainImage;

  @NonNull
  public final AppCompatButton buttonUseProject;

  @NonNull
  public final LinearLayout layoutLoadFromImage;

  @NonNull
  public final LinearLayout layoutReplaceImage;

  @NonNull
  public final LinearLayout layoutUsePlainImage;

  @NonNull
  public final LinearLayout layoutUseProject;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Same object as rootView and as the result of getRoot, exposed as a public field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments follow the field order, which is alphabetical apart from rootView; root and rootView
   * receive the same view.
   */
  private LoadImageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonLoadFromImage,
      @NonNull AppCompatImageView buttonLoadFromImageIcon,
      @NonNull AppCompatButton buttonReplaceImage, @NonNull AppCompatButton buttonUsePlainImage,
      @NonNull AppCompatButton buttonUseProject, @NonNull LinearLayout layoutLoadFromImage,
      @NonNull LinearLayout layoutReplaceImage, @NonNull LinearLayout layoutUsePlainImage,
      @NonNull LinearLayout layoutUseProject, @NonNull AppCompatTextView message,
      @NonNull LinearLayout root, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonLoadFromImage = buttonLoadFromImage;
    this.buttonLoadFromImageIcon = buttonLoadFromImageIcon;
    this.buttonReplaceImage = buttonReplaceImage;
    this.buttonUsePlainImage = buttonUsePlainImage;
    this.buttonUseProject = buttonUseProject;
    this.layoutLoadFromImage = layoutLoadFromImage;
    this.layoutReplaceImage = layoutReplaceImage;
    this.layoutUsePlainImage = layoutUsePlainImage;
    this.layoutUseProject = layoutUseProject;
    this.message = message;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here, so the returned view
    // is the dialog root rather than the parent; the check below does any attaching.
    View root = inflater.inflate(R.layout.load_image_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadImageDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Lookups run in field order and stop at the first null; with layout_replace_image and title
    // both absent, id is left at layout_replace_image and only that name is reported.
    missingId: {
      id = R.id.button_load_from_image;
      AppCompatButton buttonLoadFromImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadFromImage == null) {
        break missingId;
      }

      id = R.id.button_load_from_image_icon;
      // Looked up on its own, separately from its button; findChildViewById searches every
      // descendant of the root at any depth, but never the root itself.
      AppCompatImageView buttonLoadFromImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadFromImageIcon == null) {
        break missingId;
      }

      id = R.id.button_replace_image;
      AppCompatButton buttonReplaceImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonReplaceImage == null) {
        break missingId;
      }

      id = R.id.button_use_plain_image;
      AppCompatButton buttonUsePlainImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonUsePlainImage == null) {
        break missingId;
      }

      id = R.id.button_use_project;
      AppCompatButton buttonUseProject = ViewBindings.findChildViewById(rootView, id);
      if (buttonUseProject == null) {
        break missingId;
      }

      id = R.id.layout_load_from_image;
      LinearLayout layoutLoadFromImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadFromImage == null) {
        break missingId;
      }

      id = R.id.layout_replace_image;
      LinearLayout layoutReplaceImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplaceImage == null) {
        break missingId;
      }

      id = R.id.layout_use_plain_image;
      LinearLayout layoutUsePlainImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsePlainImage == null) {
        break missingId;
      }

      id = R.id.layout_use_project;
      LinearLayout layoutUseProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseProject == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is out of reach of findChildViewById, so it is cast instead; this happens after
      // message is found and throws ClassCastException if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; by now it has already passed the same cast
      // above.
      return new LoadImageDialogBinding((LinearLayout) rootView, buttonLoadFromImage,
          buttonLoadFromImageIcon, buttonReplaceImage, buttonUsePlainImage, buttonUseProject,
          layoutLoadFromImage, layoutReplaceImage, layoutUsePlainImage, layoutUseProject, message,
          root, title);
    }
    // getResourceName gives the full resource name of the failed id, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
