/*
 * Static helpers that seek an animator, which must be an AnimatorSet or the cast throws, to a play
 * time and read its total duration.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public abstract class AnimatorUtils {
    public static void setPlayTime(Animator animator, long playTime) {
        ((AnimatorSet) animator).setCurrentPlayTime(playTime);
    }

    public static long getTotalDuration(Animator animator) {
        return animator.getTotalDuration();
    }
}
