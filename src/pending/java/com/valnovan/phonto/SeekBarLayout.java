package com.valnovan.phonto;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnovan.util.StepperLayout;

public class SeekBarLayout extends LinearLayout {
	public TextView previewTextView;  
	public SeekBar seekBar;

	private int step;
	
	public SeekBarLayout(Context context, int label) {
		this(context, label, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, 1));
	}

	public SeekBarLayout(Context context, int label, LinearLayout.LayoutParams params) {
		super(context);
		setPadding(6, 4, 0, 4);
		
		setLayoutParams(params);
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(HORIZONTAL);
		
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
		addView(previewTextView);

		LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 10);
		seekBar = new SeekBar(context);
		seekBar.setLayoutParams(seekBarParams);
		addView(seekBar);

		LinearLayout.LayoutParams stepperParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 1);
		StepperLayout stepperLayout = new StepperLayout(context);
		stepperLayout.setLayoutParams(stepperParams);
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

	public void setStep(int step) {
		this.step = step;
	}

	private void increment() {
		int nextProgress = seekBar.getProgress() + 1;
		if (nextProgress > seekBar.getMax()) return;
		seekBar.setProgress(nextProgress);
	}
	
	private void decrement() {
		int nextProgress = seekBar.getProgress() - 1;
		if (nextProgress < 0) return;
		seekBar.setProgress(nextProgress);
	}
}
