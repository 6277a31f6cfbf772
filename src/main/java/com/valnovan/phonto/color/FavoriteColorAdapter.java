package com.valnovan.phonto.color;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Grid cells of the favourite colours: one square of columnWidth pixels per colour. It reads the
 * caller's list, so adding or removing there shows after notifyDataSetChanged.
 */
public class FavoriteColorAdapter extends BaseAdapter {

    public int columnWidth;
    private final Context context;
    private final ArrayList<FavoriteColor> colors;

    public FavoriteColorAdapter(Context context, ArrayList<FavoriteColor> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public FavoriteColor getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new View(context);
        }
        view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        view.setBackgroundColor(colors.get(position).getColorInt());
        return view;
    }
}
