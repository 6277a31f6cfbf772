/*
 * Starts and cancels a group of view animations together, applying shared settings to each one
 * before it runs. The started flag makes a repeated start2 or cancel do nothing until the other is
 * called. views holds WeakViewAnimator entries, and the view behind an entry may already be gone.
 */
package unnamed;

import android.view.View;
import android.view.animation.BaseInterpolator;

import java.util.ArrayList;

public final class ViewAnimatorSet {
    public final BatchAnimationListener updateListener = new BatchAnimationListener(this);
    public ValueAnimatorWrapper listener;
    public final ArrayList views = new ArrayList();
    public long startDelay = -1L;
    public BaseInterpolator interpolator;
    public boolean started;

    public final void cancel() {
        if (!this.started) {
            return;
        }
        ArrayList views = this.views;

        for (Object item : views) {
            WeakViewAnimator animator = (WeakViewAnimator) item;
            animator.cancelAnimation();
        }
        this.started = false;
    }

    public final void start2() {
        if (this.started) {
            return;
        }
        ArrayList views = this.views;

        for (Object item : views) {
            WeakViewAnimator animator = (WeakViewAnimator) item;
            // A negative startDelay, such as the default -1, leaves each animator's duration as it
            // is. Otherwise startDelay is set as the duration.
            if (this.startDelay >= (long)0) {
                animator.setDuration(this.startDelay);
            }

            if (this.interpolator != null) {
                View view = (View) animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(this.interpolator);
                }
            }

            // The shared updateListener is attached only when listener is set.
            if (this.listener != null) {
                animator.setListener(this.updateListener);
            }

            // A view that has already been collected is skipped and not started.
            View view = (View) animator.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }

        this.started = true;
    }
}
