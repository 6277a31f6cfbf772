/*
 * Builds one horizontal row holding an optional label, the preview text, the seek bar and a
 * StepperLayout, and routes every progress change through one internal listener. That listener
 * snaps user drags to step, then passes the value to each outside listener that is set, the raw
 * SeekBar listener first and the OnProgressChangeListener second. Stepper taps and the setProgress
 * methods change the bar from code, so they skip snapping and go straight to the listeners.
 */
package com.valnovan.util.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnovan.util.StepperLayout;

import java.util.EventListener;

/**
 * Label, preview text, seek bar and a minus/plus stepper in one row. Dragging snaps the progress to
 * multiples of step; each stepper tap moves it by stepperStep (1 unless set).
 */
public class SeekBarLayout extends LinearLayout {
	/**
	 * Public so owners can restyle the preview and the bar directly; the subclass in
	 * com.valnovan.util sets the bar's background through it.
	 */
	public TextView previewTextView;  
	public SeekBar seekBar;

	/**
	 * Snapping runs only when this is above 1, so the default 0 leaves drags unsnapped.
	 */
	private int step;
	private int stepperStep = 1;
	/**
	 * Kept only so the getter can return what was last set; the bar itself holds the tint.
	 */
	private int seekBarProgressDrawableColor;
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
	private OnProgressChangeListener onProgressChangeListener;

	public interface OnProgressChangeListener extends EventListener {
		void onProgressChange(SeekBar seekBar, int progress);
		void onStartTrackingTouch(SeekBar seekBar);
		void onStopTrackingTouch(SeekBar seekBar);
	}
	
	public SeekBarLayout(Context context, int label) {
		// By default the row fills its parent's width and takes weight 1 in that parent.
		this(context, label, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1));
	}

	public SeekBarLayout(Context context, int label, LinearLayout.LayoutParams params) {
		this(context, label, params, Gravity.TOP | Gravity.START);
	}

	/**
	 * previewGravity places the text inside the preview text view.
	 */
	public SeekBarLayout(Context context, int label, LinearLayout.LayoutParams params, int previewGravity) {
		super(context);
		// These padding values are raw pixels, not dp.
		setPadding(6, 4, 0, 4);
		
		setLayoutParams(params);
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(HORIZONTAL);
		
		// A label of 0 means no resource, and the row then starts with the preview.
		if (label != 0) {
			TextView labelTextView = new TextView(context);
			labelTextView.setPadding(0, 0, 6, 0);
			labelTextView.setText(label);
			labelTextView.setTextColor(Color.WHITE);
			addView(labelTextView);
		}

		LinearLayout.LayoutParams previewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		previewParams.gravity=Gravity.LEFT|Gravity.CENTER_VERTICAL;
		previewTextView = new TextView(context);
		previewTextView.setLayoutParams(previewParams);
		previewTextView.setTextColor(Color.WHITE);
		previewTextView.setShadowLayer(2, 0, 1, Color.BLACK);
		previewTextView.setGravity(previewGravity);
		addView(previewTextView);

		// With weights 1, 10 and 1, the seek bar takes ten twelfths of the width left over after
		// the preview and stepper are measured.
		LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 10);
		seekBar = new SeekBar(context);
		seekBar.setLayoutParams(seekBarParams);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// A drag is snapped to the nearest multiple of step within max; the snapped
				// setProgress calls back here, and only that value reaches the listeners.
				if (fromUser && step > 1) {
					// With step 5, a drag to 7 gives round(1.4) × 5 = 5 and a drag to 8 gives
					// round(1.6) × 5 = 10. With max 13, a drag to 13 rounds to 15, which is past
					// max, so it drops back to 10.
					int snapped = Math.round(progress * 1f / step) * step;
					if (snapped > seekBar.getMax()) {
						snapped -= step;
					}
					if (snapped != progress) {
						// This call comes back with fromUser false, so it passes the check above
						// and is not snapped again.
						seekBar.setProgress(snapped);
						return;
					}
				}
				if (onSeekBarChangeListener != null) {
					onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
				}
				if (onProgressChangeListener != null) {
					onProgressChangeListener.onProgressChange(seekBar, progress);
				}
			}

			// Tracking events go to both listeners unchanged and are never snapped.
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (onSeekBarChangeListener != null) {
					onSeekBarChangeListener.onStartTrackingTouch(seekBar);
				}
				if (onProgressChangeListener != null) {
					onProgressChangeListener.onStartTrackingTouch(seekBar);
				}
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				if (onSeekBarChangeListener != null) {
					onSeekBarChangeListener.onStopTrackingTouch(seekBar);
				}
				if (onProgressChangeListener != null) {
					onProgressChangeListener.onStopTrackingTouch(seekBar);
				}
			}
		});
		addView(seekBar);

		LinearLayout.LayoutParams stepperParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1);
		StepperLayout stepperLayout = new StepperLayout(context);
		stepperLayout.setLayoutParams(stepperParams);
		// Each click, including each one a held StepperButton repeats, moves the bar by one
		// stepperStep.
		stepperLayout.getMinusButton().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				decrement();
			}
		});
		stepperLayout.getPlusButton().setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				increment();
			}
		});
		addView(stepperLayout);
	}  

	public int getStep() {
		return step;
	}

	/**
	 * The value is not checked, and the current progress is not re-snapped.
	 */
	public void setStep(int step) {
		this.step = step;
	}

	public void setStepperStep(int stepperStep) {
		this.stepperStep = stepperStep;
	}

	public int getMax() {
		return seekBar.getMax();
	}

	public void setMax(int max) {
		seekBar.setMax(max);
	}

	public int getProgress() {
		return seekBar.getProgress();
	}

	/**
	 * Progress set from code is not snapped, because the bar reports it with fromUser false.
	 */
	public void setProgress(int progress) {
		seekBar.setProgress(progress);
	}

	public void setProgress(int progress, boolean animate) {
		seekBar.setProgress(progress, animate);
	}

	public String getPreviewText() {
		return previewTextView.getText().toString();
	}

	public void setPreviewText(String text) {
		previewTextView.setText(text);
	}

	public void setPreviewTextViewBackgroundResource(int resId) {
		previewTextView.setBackgroundResource(resId);
	}

	public int getSeekBarProgressDrawableColor() {
		return seekBarProgressDrawableColor;
	}

	/**
	 * Tints the track and thumb; 0 leaves the default look.
	 */
	public void setSeekBarProgressDrawableColor(int color) {
		this.seekBarProgressDrawableColor = color;
		// A null tint list puts back the default track and thumb colours.
		ColorStateList tint = (color == 0) ? null : ColorStateList.valueOf(color);
		seekBar.setProgressTintList(tint);
		seekBar.setThumbTintList(tint);
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		this.onSeekBarChangeListener = listener;
	}

	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.onProgressChangeListener = listener;
	}

	private void increment() {
		int nextProgress = seekBar.getProgress() + stepperStep;
		// The step is not clamped: at 98 with max 100 and stepperStep 5, the sum 103 is refused
		// and the bar stays at 98. Because no snapping follows, stepperStep 1 with step 5 can
		// leave the bar off the multiples of 5.
		if (nextProgress > seekBar.getMax()) return;
		seekBar.setProgress(nextProgress);
	}
	
	private void decrement() {
		int nextProgress = seekBar.getProgress() - stepperStep;
		// At 3 with stepperStep 5 the result -2 is refused, so the bar stays at 3 rather than
		// going to 0.
		if (nextProgress < 0) return;
		seekBar.setProgress(nextProgress);
	}
}
