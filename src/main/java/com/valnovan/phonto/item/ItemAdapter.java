package com.valnovan.phonto.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Grid adapter that shows each ItemObject in a square ItemView, reusing recycled cells.
 */
public class ItemAdapter extends BaseAdapter {

	private final Context context;
	private final ItemObject[] items;

	public ItemAdapter(Context context, ItemObject[] items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView itemView = (convertView instanceof ItemView) ? (ItemView) convertView : new ItemView(context);
		itemView.setItem(items[position]);
		itemView.invalidate();
		return itemView;
	}
}
