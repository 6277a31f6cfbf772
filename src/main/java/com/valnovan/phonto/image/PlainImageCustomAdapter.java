/*
 * Supplies grid tiles for database templates. Each position becomes a ThemeImageView bound to that
 * ThemeManager, reusing a recycled view when one is given. setBackgroundDrawable supplies the one
 * background shared by every tile.
 */
package com.valnovan.phonto.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class PlainImageCustomAdapter extends ArrayAdapter<ThemeManager> {

	static final String TAG = "PlainImageAdapter";
    
    private BitmapDrawable backgroundDrawable;

    private Context context;

	public PlainImageCustomAdapter(Context context, ArrayList<ThemeManager> objects) {
		super(context, 0, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThemeManager item = getItem(position);
		
		ThemeImageView thumbnailView;
		if (convertView == null) {
			thumbnailView = new ThemeImageView(context, item);
		} else {
			thumbnailView = (ThemeImageView) convertView;
		}
		// The theme is set even on a newly built view, so a recycled tile shows this position's
		// item and not the one it last held.
		thumbnailView.setThemeManager(item);
		thumbnailView.setBackground(backgroundDrawable);

		return thumbnailView;
	}

	public void setBackgroundDrawable(BitmapDrawable drawable) {
		backgroundDrawable = drawable;
	}
}
