/*
 * Shows a dropdown popup with a grid of saved favorite colors, kept as a Gson-encoded JSON list in
 * private shared preferences. The constructor loads the list once, and that same list object backs
 * the grid adapter and is edited in place by the click handlers, so each edit is written back to
 * preferences and followed by notifyDataSetChanged. A tap hands the color to the listener and
 * closes the popup, a long press asks before removing it, and when a color is passed in, a save
 * row lets the user append it. show() anchors the popup below a given view.
 */
package com.valnovan.phonto.color;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnovan.phonto.R;

import java.util.ArrayList;
import java.util.EventListener;

public class FavoriteColorPickerPopUp {
	final static String TAG = "FavoriteColorPickerPopUp";

	/**
	 * Preference key for the JSON array of favorites in the "pref_phonto_color" file; the load and
	 * both save paths all use it.
	 */
	private static final String GSON_FAVORITE_COLOR_KEY = "FavoriteColorKey";
	private PopupWindow popup;
	/**
	 * Replaced only at load time, before the adapter is built, so later in-place edits are seen by
	 * the grid.
	 */
	private ArrayList<FavoriteColor> arrayList;

	public interface OnSelectListener extends EventListener {
		void onSelect(FavoriteColor color);
	}

	public FavoriteColorPickerPopUp(final Context context, final FavoriteColor color, final OnSelectListener listener) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.favorite_color_picker, null);

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		final Gson gson = new Gson();
		final SharedPreferences pref = context.getSharedPreferences("pref_phonto_color", Context.MODE_PRIVATE);

		arrayList = new ArrayList<FavoriteColor>();
		// A missing key yields the empty default, and the list then stays empty instead of being
		// parsed.
		String fromJson = pref.getString(GSON_FAVORITE_COLOR_KEY, "");
		if (fromJson != null && !fromJson.isEmpty()) {
			arrayList = gson.fromJson(fromJson, new TypeToken<ArrayList<FavoriteColor>>(){}.getType());
		}

		// Converts dp to pixels with rounding: at density 2.0, 12 dp gives (int) 24.5 = 24 px and
		// 36 dp gives (int) 72.5 = 72 px.
		final int padding = (int) (12 * metrics.density + 0.5f);
		final int columnWidth = (int) (36 * metrics.density + 0.5f);
		final GridView gridView = (GridView) layout.findViewById(R.id.favorite_color_grid);
		gridView.setPadding(padding, padding, padding, padding);
		gridView.setColumnWidth(columnWidth);

		final FavoriteColorAdapter adapter = new FavoriteColorAdapter(context, arrayList);
		adapter.columnWidth = columnWidth;

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FavoriteColor color = arrayList.get(position);
				listener.onSelect(color);
				popup.dismiss();
			}
		});
		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Removes by the position captured when the long press began, then
						// rewrites the whole list; apply() stores it in the background without
						// blocking.
						arrayList.remove(position);
						String json = gson.toJson(arrayList);
						pref.edit().putString(GSON_FAVORITE_COLOR_KEY, json).apply();
						adapter.notifyDataSetChanged();
					}
				});
				builder.setNegativeButton(R.string.cancel, null);
				builder.setTitle(R.string.remove);
				builder.setMessage(R.string.confirm_remove_color);
				AlertDialog dialog = builder.create();
				dialog.show();
				return true;
			}
		});

		// With no color to offer, the save row is hidden and the popup can only pick or remove
		// favorites.
		if (color == null) {
			((LinearLayout) layout.findViewById(R.id.favorite_color_save_layout)).setVisibility(View.GONE);
		} else {
			final AppCompatButton colorButton = layout.findViewById(R.id.favorite_color_button);
			final AppCompatButton colorTextButton = layout.findViewById(R.id.favorite_color_text_button);
			colorButton.setBackgroundColor(color.getColorInt());

			View.OnClickListener clickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Both save buttons are disabled after one tap, so the offered color is
					// appended once per popup; no check against existing entries is made.
					colorButton.setEnabled(false);
					colorTextButton.setEnabled(false);
					arrayList.add(color);
					String json = gson.toJson(arrayList);
					pref.edit().putString(GSON_FAVORITE_COLOR_KEY, json).apply();
					adapter.notifyDataSetChanged();
				}
			};
			if (colorButton != null) {
				colorButton.setOnClickListener(clickListener);
			}
			if (colorTextButton != null) {
				colorTextButton.setOnClickListener(clickListener);
			}
		}

		int width = metrics.widthPixels;
		if (width > 1080) {
			width = 1080;
		}
		float density = metrics.density;

		popup = new PopupWindow(context);
		// Being focusable and outside-touchable, the popup closes when the user taps outside it.
		popup.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setContentView(layout);
	}

	public void show(View view) {
		popup.showAsDropDown(view);
	}

}
