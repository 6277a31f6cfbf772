package com.valnovan.phonto.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Shows the built-in theme ids (ThemeManager.themes()) as ThemeImageView cells. The items stay
 * Integer, so ImageActivity tells them from saved ThemeManager items and checks the image pack.
 */
public class PlainImageAdapter extends ArrayAdapter<Integer> {

	static final String TAG = "PlainImageAdapter";

    private Context context;

	public PlainImageAdapter(Context context, Integer[] objects) {
		// Resource id 0 is never inflated because getView builds its views directly.
		super(context, 0, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each cell draws a new ThemeManager built from the theme id.
		ThemeManager item = new ThemeManager(getItem(position));

		ThemeImageView thumbnailView;
		if (convertView == null) {
			thumbnailView = new ThemeImageView(context, item);
		} else {
			thumbnailView = (ThemeImageView) convertView;
			thumbnailView.setThemeManager(item);
			thumbnailView.invalidate();
		}
		return thumbnailView;
	}
}
