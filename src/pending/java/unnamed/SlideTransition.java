/*
 * Slides a view in from, or out to, one screen edge by moving and fading it. All view changes go
 * through a shared SlideState, which holds size, translation, alpha and background. SlideState
 * passes a change on to the view of its ViewTarget only when a target is attached. The constructor
 * checks the edge and can install a solid background. applySlideOffset then turns a progress value
 * into a translation along that edge's axis, and setAlpha2 sets the opacity.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.PathInterpolator;

public final class SlideTransition {
    public MotionCurve startInterpolator;
    public MotionCurve endInterpolator;

    public SlideListener listener;
    public int backgroundColor;
    public final byte side;
    public boolean enabled;

    public final ColorDrawable background;

    public final SlideState state;

    /**
     * Accepts only the side codes 1, 2, 4 and 8; any other value fails. The initial state has size
     * -1, no translation, full opacity and no background.
     */
    public SlideTransition(int side, int backgroundColor) {
        SlideState slideState = new SlideState();
        slideState.width = -1;
        slideState.height = -1;
        MotionCurve linear = MotionCurve.LINEAR;
        slideState.curve = linear;
        slideState.running = false;
        slideState.background = null;
        slideState.translationX = 0.0f;
        slideState.translationY = 0.0f;
        slideState.alpha = 1.0f;
        this.state = slideState;

        this.startInterpolator = linear;
        this.endInterpolator = linear;

        this.listener = null;

        // Sides: 1 = left, 2 = top, 4 = right, 8 = bottom
        switch (side) {
            case 1:
            case 2:
            case 4:
            case 8:
                this.side = (byte)side;
                this.background = new ColorDrawable();
                this.backgroundColor = Color.TRANSPARENT;
                this.enabled = true;

                // Transparent means no background: the drawable is created but not put into state
                // or onto the view.
                if (backgroundColor != Color.TRANSPARENT) {
                    this.backgroundColor = backgroundColor;
                    this.background.setColor(backgroundColor);
                    // The drawable is stored in state and is also applied at once to the current
                    // target, if one is attached.
                    SlideState state = this.state;
                    state.background = this.background;
                    ViewTarget target = state.target;
                    if (target != null) {
                        ((View) target.view).setBackground(this.background);
                    }
                }
                return;
            default:
                // If fail returns, throw null raises a NullPointerException, so an invalid side
                // never yields an object.
                ErrorReporter2.fail(Texts.concat(side, "Unexpected side: "));
                throw null;
        }
    }

    /**
     * Multiplying by 1 leaves the value unchanged. The view is updated only when alpha actually
     * changes and a target is attached.
     */
    public final void setAlpha2(float value) {
        float v = 1f * value;
        SlideState state = this.state;
        if (state.alpha != v) {
            state.alpha = v;
            ViewTarget target = state.target;
            if (target != null) {
                ((View) target.view).setAlpha(v);
            }
        }
    }

    /**
     * value is progress, where 1 means at rest. For side 1 with width 300, a value of 0 gives
     * translationX -300 (fully off to the left), 0.5 gives -150 and 1 gives 0. Sides 4 and 8 use
     * positive offsets instead, so the view moves out to the right or the bottom. Any other side
     * leaves the view untouched.
     */
    public final void applySlideOffset(float value) {
        float query = value * 1f;
        int side = (int)this.side;
        switch (side) {
            case 1:
                SlideState state = this.state;
                float translationX = (-(1f - query)) * ((float)state.width);
                // Only a changed offset is written, and this check repeats in every case, so
                // unchanged progress makes no view call.
                if (state.translationX != translationX) {
                    state.translationX = translationX;
                    ViewTarget target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationX(translationX);
                    }
                }
                break;
            case 2:
                state = this.state;
                float translationY = (-(1f - query)) * ((float)state.height);
                if (state.translationY != translationY) {
                    state.translationY = translationY;
                    ViewTarget target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationY(translationY);
                    }
                }
                break;
            case 4:
                state = this.state;
                translationX = (1f - query) * ((float)state.width);
                if (state.translationX != translationX) {
                    state.translationX = translationX;
                    ViewTarget target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationX(translationX);
                    }
                }
                break;
            case 8:
                state = this.state;
                translationY = (1f - query) * ((float)state.height);
                if (state.translationY != translationY) {
                    state.translationY = translationY;
                    ViewTarget target = state.target;
                    if (target != null) {
                        ((View) target.view).setTranslationY(translationY);
                    }
                }
                break;
        }
    }

    // Interpolators are created at class load; the instances are not kept.
    static {
        new PathInterpolator(0.0f, 0.0f, 0.0f, 1.0f);
        new PathInterpolator(0.6f, 0.0f, 1.0f, 1.0f);
        new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
        new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);
    }
}
