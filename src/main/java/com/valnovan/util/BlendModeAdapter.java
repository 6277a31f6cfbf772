/*
 * Shows a list of blend modes as white text rows in an ArrayAdapter, and highlights the row
 * matching the current mode with the selected colour. Labels come from
 * BlendModeUtil.getBlendModeName. A null entry gets no name from that helper, so it shows the
 * normal string resource instead. setCurrentMode only stores the mode, and rows show a change when
 * they are next bound.
 */
package com.valnovan.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeCompat;

import com.valnovan.phonto.R;

import java.util.List;

public class BlendModeAdapter extends ArrayAdapter<BlendModeCompat> {

    public List<BlendModeCompat> modes;
    private LayoutInflater mInflater;
    private BlendModeCompat currentMode;

    public BlendModeAdapter(Context context, List<BlendModeCompat> modes, BlendModeCompat mode){
        super(context, android.R.layout.simple_list_item_1, modes);
        this.modes = modes;
        setCurrentMode(mode);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The cast holds because every row is inflated from
        // simple_list_item_1, whose root is a TextView.
        TextView view = (TextView) convertView;
        if (view == null){
            view = (TextView) mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        BlendModeCompat mode = modes.get(position);
        CharSequence name = BlendModeUtil.getBlendModeName(mode);

        if (mode == null)
        {
            view.setText(R.string.normal);
        } else {
            view.setText(name);
        }

        // Identity comparison is enough because BlendModeCompat is an enum, and a null current
        // mode highlights the null (normal) entry.
        if (mode == currentMode){
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.selected));
        } else {
            view.setTextColor(Color.WHITE);
        }

        return view;
    }

    public void setCurrentMode(BlendModeCompat mode) {
        this.currentMode = mode;
    }
}
