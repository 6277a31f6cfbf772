/*
 * Builds a horizontal, vertically centred row of two square StepperButtons, minus then plus, that
 * show only their icons. Owners attach click listeners through the getters, and holding a button
 * repeats those clicks through StepperButton.
 */
package com.valnovan.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.valnovan.phonto.R;

/**
 * A minus and a plus StepperButton side by side; the owner sets their click listeners.
 */
public class StepperLayout extends LinearLayout {

	private final StepperButton minusButton;
	private final StepperButton plusButton;

	public StepperLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// 36 dp square buttons, rounded to whole pixels.
		final int size = (int) (36 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
		// At density 2.0 the size is 36 × 2 + 0.5 = 72.5, cast down to 72 px.
		minusButton = createButton(context, R.drawable.stepper_minus, size);
		plusButton = createButton(context, R.drawable.stepper_plus, size);
		addView(minusButton);
		addView(plusButton);
	}

	private StepperButton createButton(Context context, int resourceID, int size) {
		StepperButton button = new StepperButton(context);
		// Resource 0 drops the default button background.
		button.setBackgroundResource(0);
		button.setImageResource(resourceID);
		button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		return button;
	}

	public StepperButton getMinusButton() {
		return minusButton;
	}

	public StepperButton getPlusButton() {
		return plusButton;
	}
}
