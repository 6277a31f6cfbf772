/*
 * Wraps the main_navi_header layout, whose RelativeLayout root is the only view it keeps; no child
 * views are looked up, so bind cannot fail on a missing child.
 */
package com.valnovan.phonto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valnovan.phonto.R;

public final class MainNaviHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MainNaviHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNaviHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNaviHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_navi_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNaviHeaderBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored, breaking the non-null contract
    // of getRoot; here it fails at once, naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainNaviHeaderBinding((RelativeLayout) rootView);
  }
}
