/*
 * Handles the result of the image edit screen and lays out the activity's bars around system
 * insets. On RESULT_OK (-1) with data, the theme manager extra is forwarded in a fresh Intent as
 * this activity's own result, and the activity finishes with no transition animation. On
 * RESULT_CANCELED (0), where the editor reports a saved theme, the second tab is selected again if
 * it is the current one. The insets listener pads the content view sideways, the top bar at its
 * top and the bottom bar at its bottom.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.image.ImageActivity;
import com.valnovan.phonto.image.ThemeManager;

public final class ImageEditResultHandler implements OnApplyWindowInsetsListener, Completable {
  public final ImageActivity activity;

  public ImageEditResultHandler(ImageActivity imageActivity) {
    this.activity = imageActivity;
  }

  @Override
  public final void onResult(Object obj) {
    ActivityResult activityResult = (ActivityResult) obj;
    int resultCode = activityResult.resultCode;
    String str = "ImageActivity";
    Log.d(str, "editLauncher: " + resultCode);
    Intent data = activityResult.data;
    // A result that carries no data is only logged.
    if (data != null) {
      ImageActivity imageActivity = this.activity;
      if (resultCode == -1) {
        Parcelable themeManager = (Parcelable) CommonUtils.getParcelableExtraCompat(data, "themeManager", ThemeManager.class);
        Intent intent = new Intent();
        intent.putExtra("themeManager", themeManager);
        imageActivity.setResult(-1, intent);
        imageActivity.finish();
        // API 34 and up uses ActivityTransitions; older releases use overridePendingTransition,
        // both with zero animations.
        if (Build.VERSION.SDK_INT >= 34) {
          ActivityTransitions.overrideTransition(imageActivity, 0, 0);
        } else {
          imageActivity.overridePendingTransition(0, 0);
        }
        return;
      }
      if (resultCode == 0 && data.getBooleanExtra("themeDidSaved", false)) {
        TabLayout tabLayout = imageActivity.tabLayout;
        if (tabLayout == null) {
          // An unset tabLayout is reported through
          // Intrinsics.throwUninitializedPropertyAccessException.
          Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
          throw null;
        }
        // Tab 1 is reselected only when it is already the selected tab; any other tab is left as
        // it is.
        if (tabLayout.getSelectedTabPosition() == 1) {
          imageActivity.selectTab(1);
          return;
        }
        return;
      }
      return;
    }
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // The content view's vertical padding is zeroed because the two bars take the top and bottom
    // insets.
    InsetValues systemWindowInsets = insets.mImpl.getInsets(647);
    view.setPadding(systemWindowInsets.left, 0, systemWindowInsets.right, 0);
    // The top bar keeps its own bottom padding on every insets pass.
    this.activity.getBinding().topBar.setPadding(this.activity.getBinding().topBar.getPaddingLeft(), systemWindowInsets.top, this.activity.getBinding().topBar.getPaddingRight(), this.activity.getBinding().topBar.getPaddingBottom());
    this.activity.getBinding().bottomBar.setPadding(this.activity.getBinding().bottomBar.getPaddingLeft(), this.activity.getBinding().bottomBar.getPaddingTop(), this.activity.getBinding().bottomBar.getPaddingRight(), systemWindowInsets.bottom);
    // Returns the shared CONSUMED instance instead of the incoming insets.
    return WindowInsetsCompat.CONSUMED;
  }
}
