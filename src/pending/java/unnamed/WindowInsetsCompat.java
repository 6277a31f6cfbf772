/*
 * Wraps platform window insets in an implementation picked by API level (35, 34, 31, 30, or a
 * legacy one below), so callers read insets through one type on every release.
 * toWindowInsetsCompat builds the wrapper. For a view attached to a window, it also copies into it
 * the root view's insets, the root view itself and the system UI visibility. The side getters read
 * the system insets from the implementation, and equality and hashing delegate to it.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

public final class WindowInsetsCompat {
  public final WindowInsetsImpl mImpl;
  /**
   * Chosen once when the class loads, from three implementations split at API 34 and API 30.
   */
  public static WindowInsetsCompat CONSUMED = Build.VERSION.SDK_INT >= 34 ? WindowInsetsImpl34.CONSUMED : Build.VERSION.SDK_INT >= 30 ? WindowInsetsImpl30.CONSUMED : WindowInsetsImpl.CONSUMED;

  /**
   * Checks run from the newest level down, so each device takes the first branch it meets; API 33,
   * for example, gets WindowInsetsImpl31.
   */
  public WindowInsetsCompat(WindowInsets insets) {
    if (Build.VERSION.SDK_INT >= 35) {
      this.mImpl = new WindowInsetsImpl35(this, insets);
      return;
    }
    if (Build.VERSION.SDK_INT >= 34) {
      this.mImpl = new WindowInsetsImpl34(this, insets);
      return;
    }
    if (Build.VERSION.SDK_INT >= 31) {
      this.mImpl = new WindowInsetsImpl31(this, insets);
      return;
    }
    if (Build.VERSION.SDK_INT >= 30) {
      this.mImpl = new WindowInsetsImpl30(this, insets);
      return;
    }
    this.mImpl = new WindowInsetsImplLegacy(this, insets);
  }

  /**
   * Wraps no platform insets and uses the base implementation on every API level.
   */
  public WindowInsetsCompat() {
    this.mImpl = new WindowInsetsImpl(this);
  }

  public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
    Objects.requireNonNull(insets);
    WindowInsetsCompat compat = new WindowInsetsCompat(insets);
    // A null or unattached view skips the root-state copy, leaving only the wrapped insets.
    if (view != null && view.isAttachedToWindow()) {
      WindowInsetsImpl windowInsetsImpl = compat.mImpl;
      windowInsetsImpl.setRootWindowInsets(ViewCompatHelper.getRootWindowInsets(view));
      View rootView = view.getRootView();
      windowInsetsImpl.setRootView(rootView);
      windowInsetsImpl.applyRootView(rootView);
      windowInsetsImpl.updateRootState();
      windowInsetsImpl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
    }
    return compat;
  }

  public final int getSystemWindowInsetLeft() {
    return this.mImpl.getSystemInsets().left;
  }

  public final int getSystemWindowInsetTop() {
    return this.mImpl.getSystemInsets().top;
  }

  public final int getSystemWindowInsetRight() {
    return this.mImpl.getSystemInsets().right;
  }

  public final int getSystemWindowInsetBottom() {
    return this.mImpl.getSystemInsets().bottom;
  }

  public final WindowInsets toWindowInsets() {
    WindowInsetsImpl windowInsetsImpl = this.mImpl;
    // Only a WindowInsetsImplConsumed implementation hands back its platform object; for any other
    // type this returns null.
    if (windowInsetsImpl instanceof WindowInsetsImplConsumed) {
      return ((WindowInsetsImplConsumed) windowInsetsImpl).platformInsets;
    } else {
      return null;
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof WindowInsetsCompat)) {
      return false;
    }
    WindowInsetsCompat otherInsets = (WindowInsetsCompat) other;
    // Objects.equals lets two wrappers whose implementations are both null compare equal.
    return Objects.equals(this.mImpl, otherInsets.mImpl);
  }

  @Override
  public final int hashCode() {
    // A null implementation hashes to 0, which stays consistent with equals.
    if (this.mImpl == null) {
      return 0;
    }
    return this.mImpl.hashCode();
  }
}
