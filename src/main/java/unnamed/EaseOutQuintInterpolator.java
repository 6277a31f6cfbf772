/*
 * Eases progress as (f − 1)^5 + 1, so 0 maps to 0, 1 maps to 1 and 0.5 already maps to 0.96875: a
 * fast start that settles slowly.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
  public final byte mode;

  public EaseOutQuintInterpolator(byte mode) {
    this.mode = mode;
  }

  @Override
  public final float getInterpolation(float f) {
    float shifted = f - 1.0f;
    return (shifted * shifted * shifted * shifted * shifted) + 1.0f;
  }
}
