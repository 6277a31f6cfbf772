package unnamed;

public final class PlaceholderKey {

  static {
    int sdkInt = AndroidBuild.sdkInt;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

  @Override
  public final boolean equals(Object o) {
    // Only identical references compare equal without reaching the throw below.
    if (this == o) {
      return true;
    }
    if (!(o instanceof PlaceholderKey)) {
      return false;
    }
    throw null;
  }
}
