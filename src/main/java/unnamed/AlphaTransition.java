/*
 * Computes an opacity for a media time from public fields that callers set before calling alphaAt:
 * a start time, a fade-in duration and an optional fade-out start with its duration and endAlpha.
 */
package unnamed;

import androidx.core.math.MathUtils;

public final class AlphaTransition {
  public long endTime;
  public short fadeInDuration;
  public short fadeInStartValue;
  public float startAlpha;
  public float endAlpha;
  public long startTime;
  public long fadeOutStartTime;
  public int fadeOutDuration;

  public final float alphaAt(long mediaTimeMs) {
    if (mediaTimeMs < startTime) {
      return 0f;
    } else if (fadeOutStartTime >= 0 && mediaTimeMs >= fadeOutStartTime) {
      long elapsedTimeMs = mediaTimeMs - fadeOutStartTime;
      float fadeOutProgress = MathUtils.clamp((float) elapsedTimeMs / fadeOutDuration, 0f, 1f);
      return endAlpha * fadeOutProgress + (1 - endAlpha);
    } else {
      long elapsedTimeMs = mediaTimeMs - startTime;
      float fadeInProgress = MathUtils.clamp((float) elapsedTimeMs / fadeInDuration, 0f, 1f);
      // Fade-in peaks at 0.5: with fadeInDuration 200, 100 ms after startTime gives 0.25.
      return 0.5f * fadeInProgress;
    }
  }
}
