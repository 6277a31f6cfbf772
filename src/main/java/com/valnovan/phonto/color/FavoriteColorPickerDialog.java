/*
 * Shows a dialog for picking, saving and deleting favourite colors, kept as one JSON list in
 * private shared preferences and loaded once when the dialog is built. That in-memory list feeds
 * the grid adapter, so every add or delete changes the list, writes the whole list back as JSON,
 * then tells the adapter to redraw. A hex text field keeps the candidate color and its preview
 * swatch in step, and the add button saves that candidate unless it is null, fully transparent or
 * already listed. Tapping a swatch or the eyedropper reports to the listener and closes the
 * dialog; nothing appears until show is called.
 */
package com.valnovan.phonto.color;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnovan.phonto.R;
import com.valnovan.util.DeleteDialog;

import java.util.ArrayList;
import java.util.EventListener;

public class FavoriteColorPickerDialog {

    static final String TAG = "ColorPickerDialog";

    public interface OnSelectListener extends EventListener{
        void onSelect(FavoriteColor favoriteColor);
        void onEyedropperButtonClicked();
    }

    private AppCompatImageButton eyedropperButton;
    private AlertDialog dialog;

    /**
     * Candidate for the add button; set to null whenever the hex field does not hold exactly six
     * parseable digits.
     */
    private FavoriteColor color;
    /**
     * Grid positions are used directly as indexes into this list by the click, long-click and
     * delete handlers.
     */
    private ArrayList<FavoriteColor> arrayList;
    private static final String GSON_FAVORITE_COLOR_KEY = "FavoriteColorKey";

    public FavoriteColorPickerDialog(final Context context, FavoriteColor colorInit, final FavoriteColorPickerDialog.OnSelectListener listener){

        LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.favorite_color_picker, null);

        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        color = colorInit;

        final Gson gson = new Gson();
        final SharedPreferences pref = context.getSharedPreferences("pref_phonto_color", Context.MODE_PRIVATE);

        arrayList = new ArrayList<>();
        // With no saved key, the default empty string makes the check below skip parsing and keep
        // the fresh empty list.
        String arrayListJSON = pref.getString(GSON_FAVORITE_COLOR_KEY, "");    // from JSON String
        if(arrayListJSON != null && !arrayListJSON.isEmpty()) {         // prevent inflate parse exception
            arrayList = gson.fromJson(arrayListJSON, new TypeToken<ArrayList<FavoriteColor>>() {}.getType());
        }

        // Converts dp to pixels with rounding: at density 2.0 this padding is 24 px and the 40 dp
        // column width below is 80 px.
        final int xy = (int) (12 * metrics.density + 0.5f);

        final int colorWidth = (int) (40 * metrics.density + 0.5f);
        GridView gridview = (GridView) layout.findViewById(R.id.favorite_color_grid);
        gridview.setPadding(xy, xy, xy, xy);
        gridview.setColumnWidth(colorWidth);
        // Create and set Adapter
        final FavoriteColorAdapter adapter = new FavoriteColorAdapter(context, arrayList);

        adapter.columnWidth = colorWidth;
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                parent.getItemAtPosition(position);
                // The color comes from the shared list by position, so the listener gets the very
                // entry that is stored and shown.
                FavoriteColor selectedColor = arrayList.get(position);
                listener.onSelect(selectedColor);
                FavoriteColorPickerDialog.this.dialog.dismiss();
            }
        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                FavoriteColor deleteFavoriteColor = arrayList.get(position);

                // These preview sizes are raw pixels, not scaled by density like the grid sizes
                // above.
                int marginPix = 40;
                int weight =  10;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 88, weight);
                layoutParams.setMargins(marginPix, 0, marginPix, 0);

                TextView colorPicker = new TextView(context);
                colorPicker.setLayoutParams(layoutParams);
                colorPicker.setBackgroundColor(deleteFavoriteColor.getColorInt());
                colorPicker.setGravity(Gravity.CENTER);

                // If formatting throws, the label falls back to "#undefined".
                String text = "undefined";

                try {
                    // The alpha byte is masked off, so 0xFF12AB34 and 0x0A12AB34 both give "12AB34".
                    text = String.format("%06X", deleteFavoriteColor.getColorInt() & 0xFFFFFF);
                } catch (Exception e) {
                }

                text = "#" + text;
                colorPicker.setText(text);
                colorPicker.setTextColor(Color.WHITE);
                colorPicker.setShadowLayer(4, 1, 1, Color.rgb(12, 12, 12));

                DeleteDialog deleteDialog = new DeleteDialog(context, R.string.confirm_remove_color, colorPicker,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int buttonId) {
                                // Uses the position captured at long-press time, then saves the
                                // whole list and redraws, so grid, list and stored JSON agree.
                                arrayList.remove(position);
                                String json = gson.toJson(arrayList);     //Favorite Color to JSON
                                pref.edit().putString(GSON_FAVORITE_COLOR_KEY, json).apply();
                                adapter.notifyDataSetChanged();
                            }
                        });

                deleteDialog.show();
                return true;
            }
        });

        final View colorButton = layout.findViewById(R.id.favorite_color_button);

		AppCompatButton addButton = (AppCompatButton) layout.findViewById(R.id.favorite_color_save_button);

		AppCompatEditText editText = (AppCompatEditText)layout.findViewById(R.id.favorite_color_edit_text);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(colorButton == null) return;

                // Only exactly six characters are tried, with "#" prefixed, so "FF8800" parses as
                // opaque orange; any other length or bad hex shows the dark placeholder and clears
                // the candidate.
                if(s.length() == 6) {
                    try {
                        int colorInt = Color.parseColor("#" + s.toString());
						color = new FavoriteColor(colorInt);
                        colorButton.setBackgroundColor(color.getColorInt());
                    } catch (Exception e) {
                        colorButton.setBackgroundColor(0xcc000000);
                        color = null;
                    }
                } else {
                    colorButton.setBackgroundColor(0xcc000000);
                    color = null;
                }
            }
        });

		if(colorButton != null){

			if(color != null){
                // A fully transparent initial color leaves the field empty but keeps color
                // non-null; the add button still rejects it because of its alpha check.
                if(color.alpha == 0) {
                    colorButton.setBackgroundColor(0xcc000000);
                } else {
                    try {
                        String text = String.format("%06X", color.getColorInt() & 0xFFFFFF);
                        // Setting the text fires onTextChanged, which re-parses the six digits and
                        // replaces color with a new FavoriteColor built from the opaque parsed
                        // value, dropping any partial alpha of colorInit.
                        editText.setText(text);
                        colorButton.setBackgroundColor(color.getColorInt());
                    } catch (Exception e) {
                    }
                }
			} else {
                colorButton.setBackgroundColor(0xcc000000);
            }
		}

		if(addButton != null){
			addButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(color == null) return;
					if(color.alpha == 0) return;
					// indexOf compares with FavoriteColor.equals, so duplicate detection depends
					// on how that class defines equality.
					int findIndex = arrayList.indexOf(color);	// if not found return -1
					if(findIndex >= 0) return;					// prevent duplicate color
					arrayList.add(color);						// If no color, insert

					String json = gson.toJson(arrayList);     //Favorite Color to JSON

					pref.edit().putString(GSON_FAVORITE_COLOR_KEY, json).apply();
					adapter.notifyDataSetChanged();
				}
			});
		}

		eyedropperButton = (AppCompatImageButton) layout.findViewById(R.id.eyedropper);
		eyedropperButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onEyedropperButtonClicked();
                if(dialog != null) {
					dialog.dismiss();
				}
			}
		});

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null listener makes the Close button simply dismiss the dialog.
        builder.setNegativeButton(R.string.close, null);
        builder.setCancelable(true);

        dialog = builder.create();
        dialog.setView(layout);
    }

	/**
	 * Only turns the button on; nothing here hides it again.
	 */
	public void setEyedropperButtonVisible(){
		eyedropperButton.setVisibility(View.VISIBLE);
	}

    public void show(){
		dialog.show();
    }

}
