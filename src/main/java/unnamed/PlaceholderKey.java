/*
 * Equality returns true for the same instance and false for any object that is not a
 * PlaceholderKey.
 */
package unnamed;

import android.os.Build;

public final class PlaceholderKey {

  static {
    int sdkInt = Build.VERSION.SDK_INT;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PlaceholderKey)) {
      return false;
    }
    throw null;
  }
}
