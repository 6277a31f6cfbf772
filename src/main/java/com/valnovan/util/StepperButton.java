package com.valnovan.util;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Image button that, held down, keeps clicking: after 400 ms it calls performClick every 80 ms
 * until released. A release after repeating adds no further click.
 */
public class StepperButton extends AppCompatImageButton {

	private static final long REPEAT_DELAY = 400;
	private static final long REPEAT_INTERVAL = 80;

	private boolean repeated;

	private final Runnable repeater = new Runnable() {
		@Override
		public void run() {
			repeated = true;
			performClick();
			postDelayed(this, REPEAT_INTERVAL);
		}
	};

	public StepperButton(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				repeated = false;
				postDelayed(repeater, REPEAT_DELAY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				removeCallbacks(repeater);
				if (repeated) {
					setPressed(false);
					return true;
				}
				break;
		}
		return super.onTouchEvent(event);
	}
}
