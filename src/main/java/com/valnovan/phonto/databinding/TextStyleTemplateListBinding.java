/*
 * Gives typed access to the layout R.layout.text_style_template_list, whose root is itself a
 * StylePreviewLayout with no children bound. The inflate overloads inflate the layout and pass the
 * root to bind, which only checks it for null and casts it.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valnovan.phonto.R;
import com.valnovan.phonto.StylePreviewLayout;

@SuppressWarnings("unused")
public final class TextStyleTemplateListBinding implements ViewBinding {
  @NonNull
  private final StylePreviewLayout rootView;

  private TextStyleTemplateListBinding(@NonNull StylePreviewLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public StylePreviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStyleTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached returns the StylePreviewLayout root that bind casts. A true
   * attachToParent needs a non-null parent for the addView call.
   */
  @NonNull
  public static TextStyleTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_style_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleTemplateListBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null test on the argument. It
    // reports the parameter name rather than a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new TextStyleTemplateListBinding((StylePreviewLayout) rootView);
  }
}
