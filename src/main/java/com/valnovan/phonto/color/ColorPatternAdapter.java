/*
 * Shows each color pattern, an int array of ARGB colors, as one list row of up to five color
 * swatches. Rows are reused when the list supplies a recycled view, and every swatch's color and
 * visibility are set on each call so no state leaks from the row's earlier pattern.
 */
package com.valnovan.phonto.color;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.valnovan.phonto.R;

import java.util.ArrayList;

public class ColorPatternAdapter extends ArrayAdapter<int[]> {

	public ArrayList<int[]> colors;
	private LayoutInflater mInflater;
	final String TAG = "ColorPatternAdapter";

	public ColorPatternAdapter(Context context, int textViewResourceId, ArrayList<int[]> colors) {
		super(context, textViewResourceId, colors);
		this.colors = colors;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view;

		// Recycled rows are cast back to LinearLayout, so convertView must come from this
		// adapter's layout.
		if (convertView == null) {
			view = (LinearLayout)mInflater.inflate(R.layout.color_pattern_list, null);
		} else {
			view = (LinearLayout)convertView;
		}
		int[] colorPattern = colors.get(position);
		int length = colorPattern.length;

		View view1 = view.findViewById(R.id.view1);
		View view2 = view.findViewById(R.id.view2);
		View view3 = view.findViewById(R.id.view3);
		View view4 = view.findViewById(R.id.view4);
		View view5 = view.findViewById(R.id.view5);

		// Each swatch is shown only if the pattern has that many colors; for a three-color pattern
		// view1 to view3 are filled and view4 and view5 are GONE, and colors after the fifth are
		// never shown.
		if (length > 0) {
			view1.setBackgroundColor(colorPattern[0]);
			view1.setVisibility(View.VISIBLE);
		} else {
			view1.setVisibility(View.GONE);
		}
		if (length > 1) {
			view2.setBackgroundColor(colorPattern[1]);
			view2.setVisibility(View.VISIBLE);
		} else {
			view2.setVisibility(View.GONE);
		}
		if (length > 2) {
			view3.setBackgroundColor(colorPattern[2]);
			view3.setVisibility(View.VISIBLE);
		} else {
			view3.setVisibility(View.GONE);
		}
		if (length > 3) {
			view4.setBackgroundColor(colorPattern[3]);
			view4.setVisibility(View.VISIBLE);
		} else {
			view4.setVisibility(View.GONE);
		}
		if (length > 4) {
			view5.setBackgroundColor(colorPattern[4]);
			view5.setVisibility(View.VISIBLE);
		} else {
			view5.setVisibility(View.GONE);
		}
		return view;
	}
}
