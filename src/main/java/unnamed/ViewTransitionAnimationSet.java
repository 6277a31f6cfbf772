/*
 * Runs an animation on a child of a container and then calls endViewTransition for that child.
 * Each drawn frame sets animating. When the wrapped animation finishes, ended is set and run is
 * scheduled for the next pre-draw, and getTransformation keeps returning true until
 * transitionEnded. run also polls through container posts, so the transition still ends if frames
 * stop arriving before the animation finishes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import androidx.core.view.OneShotPreDrawListener;

public final class ViewTransitionAnimationSet extends AnimationSet implements Runnable {

    public final ViewGroup container;
    public final View child;
    public boolean ended;
    public boolean transitionEnded;
    public boolean animating;

    public ViewTransitionAnimationSet(Animation animation, ViewGroup container, View viewToRemove) {
        super(false);
        // Starts true, so the first posted run only clears it and posts again; if no frame is
        // drawn before that next post, that run ends the transition.
        this.animating = true;
        this.container = container;
        this.child = viewToRemove;
        addAnimation(animation);
        container.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t) {
        this.animating = true;
        if (this.ended) {
            return !this.transitionEnded;
        }
        if (!super.getTransformation(currentTime, t)) {
            this.ended = true;
            OneShotPreDrawListener.add(this.container, this);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t, float f) {
        this.animating = true;
        if (this.ended) {
            return !this.transitionEnded;
        }
        if (!super.getTransformation(currentTime, t, f)) {
            this.ended = true;
            OneShotPreDrawListener.add(this.container, this);
        }
        return true;
    }

    // Waits until no frame has been drawn since the last post before ending the view transition.
    @Override
    public final void run() {
        if (!this.ended && this.animating) {
            this.animating = false;
            this.container.post(this);
            return;
        }
        this.container.endViewTransition(this.child);
        this.transitionEnded = true;
    }
}
