package com.valnovan.phonto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class FontListAdapter extends ArrayAdapter<MyFont> {
	final String TAG = "FontListAdapter";
	List<MyFont> fonts;
	LayoutInflater mInflater;
	
	public FontListAdapter(Context context, int resource, List<MyFont> fonts) {
		super(context, resource, fonts);
		this.fonts = fonts;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout fontItem = (RelativeLayout)convertView;
		if (fontItem == null) {
			fontItem = (RelativeLayout)mInflater.inflate(R.layout.font_list, null);
		}
		TextView textView = (TextView)fontItem.findViewById(R.id.font_text);
		ImageView imageView = (ImageView)fontItem.findViewById(R.id.font_image);

		MyFont font = fonts.get(position);
		if (font != null) {
			if (font.isDownloadFont()) {
				textView.setVisibility(View.GONE);
				imageView.setVisibility(View.VISIBLE);
				
				imageView.setImageResource(font.getDownloadComponent().getSampleResource());
				// Dim the sample until the font has been downloaded
				if (font.getTypeface() != null) {
					imageView.setAlpha(255);
				} else {
					imageView.setAlpha(110);
				}
			} else {
				textView.setVisibility(View.VISIBLE);
				
		        if (font.getFamilyName().equals("FontAwesome")) {
		        	textView.setText("");
		        } else {
					textView.setText(font.getFamilyName());
		        }
				textView.setTypeface(font.getTypeface());

				imageView.setVisibility(View.GONE);
			}
		}
		
		return fontItem;
	}
}
