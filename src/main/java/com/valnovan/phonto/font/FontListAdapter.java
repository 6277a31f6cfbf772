/*
 * Binds each MyFont to a recycled row that shows either the family name in its own typeface or,
 * for downloadable fonts, a sample image that stays dimmed until a typeface is loaded. The row
 * whose family matches selectedFontFamilyName is tinted with the selected colour. When the star is
 * enabled, it shows favourite status and reports taps to the listener. The star flag, the listener
 * and the selected name are read on each getView, so changes appear only after the list redraws,
 * which update triggers.
 */
package com.valnovan.phonto.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valnovan.phonto.R;

import java.util.List;

public class FontListAdapter extends ArrayAdapter<MyFont> {
	final String TAG = "FontListAdapter";
	List<MyFont> fonts;
	LayoutInflater mInflater;
	/**
	 * The row of this family is drawn in the selected colour.
	 */
	String selectedFontFamilyName;
	private boolean showStarIcon = false;
	private OnStarClickedListener onStarClickedListener = null;
	/**
	 * Taken from the first inflated row and restored on unselected rows, so a recycled row does
	 * not keep the selected colour.
	 */
	private ColorStateList defaultTextColors;

	public interface OnStarClickedListener {
		void onStarClicked(MyFont font);
	}
	
	public FontListAdapter(Context context, int resource, List<MyFont> fonts) {
		super(context, resource, fonts);
		this.fonts = fonts;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConstraintLayout fontItem = (ConstraintLayout)convertView;
		if (fontItem == null) {
			fontItem = (ConstraintLayout)mInflater.inflate(R.layout.font_list, null);
			// A focusable button in a row would take the row's clicks away from the list.
			fontItem.findViewById(R.id.star).setFocusable(false);
			if (defaultTextColors == null) {
				defaultTextColors = ((TextView)fontItem.findViewById(R.id.font_text)).getTextColors();
			}
		}
		TextView textView = (TextView)fontItem.findViewById(R.id.font_text);
		ImageView imageView = (ImageView)fontItem.findViewById(R.id.font_image);
		AppCompatImageButton starButton = (AppCompatImageButton)fontItem.findViewById(R.id.star);
		int selectedColor = ContextCompat.getColor(getContext(), R.color.selected);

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
					// 110 of 255 is about 43% opacity.
					imageView.setAlpha(110);
				}
				// The sample is an image with no text colour, so a colour filter does the tinting;
				// clearing it stops a recycled row from keeping the tint.
				if (font.is(selectedFontFamilyName)) {
					imageView.setColorFilter(selectedColor);
				} else {
					imageView.clearColorFilter();
				}
			} else {
				textView.setVisibility(View.VISIBLE);
				
		        // The FontAwesome family gets empty text, so its row shows no name.
		        if (font.getFamilyName().equals("FontAwesome")) {
		        	textView.setText("");
		        } else {
					textView.setText(font.getFamilyName());
		        }
				textView.setTypeface(font.getTypeface());
				if (font.is(selectedFontFamilyName)) {
					textView.setTextColor(selectedColor);
				} else {
					textView.setTextColor(defaultTextColors);
				}

				imageView.setVisibility(View.GONE);
			}

			if (showStarIcon) {
				// The star is full for favourites and dim for the others.
				starButton.setImageAlpha(MyFont.getFavoriteFonts(getContext()).contains(font) ? 255 : 66);
				// The family name labels the star for accessibility services.
				starButton.setContentDescription(font.getFamilyName());
				// A new listener is set on each bind, so after recycling the captured font is the
				// one this row now shows.
				starButton.setOnClickListener(v -> {
					if (onStarClickedListener != null) {
						onStarClickedListener.onStarClicked(font);
					}
				});
				starButton.setVisibility(View.VISIBLE);
			} else {
				starButton.setVisibility(View.GONE);
			}
		}
		
		return fontItem;
	}

	public void setShowStarIcon(boolean showStarIcon) {
		this.showStarIcon = showStarIcon;
	}

	public void setOnStarClickedListener(OnStarClickedListener listener) {
		this.onStarClickedListener = listener;
	}

	/**
	 * The rows become a copy of the given list, so removing a row never touches the shared MyFont
	 * lists.
	 */
	public void update(List<MyFont> fonts) {
		// This is the list given to the ArrayAdapter constructor, so refilling it changes the
		// rows; passing that same list here would empty it before addAll.
		this.fonts.clear();
		this.fonts.addAll(fonts);
		notifyDataSetChanged();
	}
}
