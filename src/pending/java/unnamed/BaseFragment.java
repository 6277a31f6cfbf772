/*
 * Abstract fragment base that combines FragmentCore with FragmentFeature and exposes a zero
 * default-flags constant.
 */
package unnamed;

public abstract class BaseFragment extends FragmentCore implements FragmentFeature {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }
}
