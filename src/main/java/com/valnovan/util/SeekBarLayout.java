package com.valnovan.util;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The seek bar row of com.valnovan.util.view under its former package, with a plain background
 * colour for the bar itself.
 */
public class SeekBarLayout extends com.valnovan.util.view.SeekBarLayout {

	public SeekBarLayout(Context context, int label, LinearLayout.LayoutParams params) {
		super(context, label, params);
	}

	public void setSeekBarBackgroundColor(int color) {
		seekBar.setBackgroundColor(color);
	}
}
