/*
 * Drives a clear-text end icon that should show while the edit text or host view has focus and
 * there is text or an end icon drawable. Showing plays a scale from 0.8 to 1 together with a
 * fade-in; hiding plays a fade-out, and each cancels the other first. initAnimators must run
 * before animateToState, which uses both animators without null checks.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.valnovan.phonto.R;

public final class ClearTextEndIconDelegate extends EndIconDelegate {

    public EditText editText;
    public ValueAnimator fadeAnimator;
    public final int longDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;
    public final int shortDuration;
    public AnimatorSet animatorSet;
    public final ClickDispatcher endIconClickListener = new ClickDispatcher(this, (byte) 1);
    public final FocusChangeDispatcher focusChangeListener = new FocusChangeDispatcher(this, (byte) 0);

    public ClearTextEndIconDelegate(EndIconHost endIconHost) {
        super(endIconHost);
        // Falls back to 100 ms for the fade animators and 150 ms for the scale when the theme
        // lacks the attribute.
        this.shortDuration = ThemeUtils.resolveInt(
                endIconHost.getContext(), R.attr.motionDurationShort3, 100);
        this.longDuration = ThemeUtils.resolveInt(
                endIconHost.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = MotionUtils.resolveInterpolator(
                endIconHost.getContext(),
                R.attr.motionEasingLinearInterpolator,
                Easings.LINEAR);
        this.emphasizedInterpolator = MotionUtils.resolveInterpolator(
                endIconHost.getContext(),
                R.attr.motionEasingEmphasizedInterpolator,
                Easings.EMPHASIZED);
    }

    public void animateToState(boolean show) {
        // When the layout's checked state already equals the target, the started animation is
        // ended at once, jumping to its final frame. For example, show=true with isChecked() true
        // starts the set and then ends it.
        boolean isChecked = this.inputLayout.isChecked() == show;
        if (show) {
            // A show request while the show set is running does nothing, so the set is not
            // restarted from 0.8.
            if (!this.animatorSet.isRunning()) {
                this.fadeAnimator.cancel();
                this.animatorSet.start();
                if (isChecked) {
                    this.animatorSet.end();
                    return;
                }
                return;
            }
            return;
        }
        // Hiding is not guarded by isRunning, so a repeated hide request restarts the fade-out.
        this.animatorSet.cancel();
        this.fadeAnimator.start();
        if (isChecked) {
            this.fadeAnimator.end();
        }
    }

    public boolean shouldShowEndIcon() {
        EditText editText = this.editText;
        if (editText != null) {
            boolean show = true;
            // For example, a focused field with empty text and no drawable returns false, and an
            // unfocused one always returns false.
            boolean focused = editText.hasFocus() || this.hostView.hasFocus();
            boolean hasText = this.editText.getText().length() > 0;
            boolean hasEndIconDrawable = this.inputLayout.endIconDrawable != null;
            if (!focused || (!hasText && !hasEndIconDrawable)) {
                show = false;
            }
            return show;
        }
        return false;
    }

    @Override
    public final void updateIconVisibility() {
        // Only animates when no drawable is set; onVisibilityChanged acts only in the opposite
        // case, so each event path covers one of the two states.
        if (this.inputLayout.endIconDrawable != null) {
            return;
        }
        animateToState(shouldShowEndIcon());
    }

    @Override
    public final int getContentDescriptionResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawableResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        return this.endIconClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getIconFocusListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // Sets visibility directly, without animating, once the edit text is known.
        this.textInputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (this.inputLayout.endIconDrawable == null) {
            return;
        }
        animateToState(visible);
    }

    @Override
    public final void initAnimators() {
        // The scale uses the emphasized curve over the longer duration, the fade-in is linear over
        // the shorter one, and playTogether starts both at once.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(this.emphasizedInterpolator);
        scaleAnimator.setDuration(this.longDuration);
        scaleAnimator.addUpdateListener(new FadeUpdateListener(this, (byte) 1));
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setInterpolator(this.linearInterpolator);
        fadeInAnimator.setDuration(this.shortDuration);
        fadeInAnimator.addUpdateListener(new FadeUpdateListener(this, (byte) 0));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(scaleAnimator, fadeInAnimator);
        this.animatorSet.addListener(new AnimatorEndListener(this, (byte) 0));
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAnimator.setInterpolator(this.linearInterpolator);
        fadeOutAnimator.setDuration(this.shortDuration);
        fadeOutAnimator.addUpdateListener(new FadeUpdateListener(this, (byte) 0));
        this.fadeAnimator = fadeOutAnimator;
        fadeOutAnimator.addListener(new AnimatorEndListener(this, (byte) 1));
    }

    @Override
    public final void scheduleIconUpdate() {
        EditText editText = this.editText;
        if (editText != null) {
            // Posted to the edit text so the update runs on a later pass of its message queue;
            // does nothing before an edit text is attached.
            editText.post(new ShowRunnable(this, (byte) 3));
        }
    }
}
