package com.valnovan.util.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.valnovan.phonto.R;

import java.util.EventListener;

/**
 * Base of the floating editor toolbars. Buttons made here carry their item index as view id, and
 * subclasses say which of them can stay selected.
 */
public abstract class PhontoToolbar extends LinearLayout {

	public interface OnToolbarItemSelectListener extends EventListener {
		void onToolbarItemSelect(int index);
	}

	public PhontoToolbar(Context context) {
		super(context);
	}

	/**
	 * Marks the button as the one whose tool is open.
	 */
	public abstract void setButtonSelected(Button button);

	public abstract void unselectAllButtons();

	protected static AppCompatButton createButtonWithTitle(Context context, int titleResId,
			LinearLayout.LayoutParams params, int id) {
		return createButtonWithTitle(context, titleResId, params, id, null);
	}

	/**
	 * White caption on the toolbar button shape. An id of -1 leaves the button without an id.
	 */
	protected static AppCompatButton createButtonWithTitle(Context context, int titleResId,
			LinearLayout.LayoutParams params, int id, View.OnClickListener listener) {
		AppCompatButton button = new AppCompatButton(context);
		button.setLayoutParams(params);
		button.setId(id);
		button.setText(titleResId);
		button.setAllCaps(false);
		button.setTextColor(Color.WHITE);
		button.setBackgroundResource(R.drawable.shape_text_toolbar_button);
		button.setOnClickListener(listener);
		return button;
	}

	protected static AppCompatImageButton createImageButtonWithIcon(Context context, int iconResId,
			LinearLayout.LayoutParams params, int id, View.OnClickListener listener) {
		AppCompatImageButton button = new AppCompatImageButton(context);
		button.setLayoutParams(params);
		button.setId(id);
		button.setImageResource(iconResId);
		button.setBackgroundResource(R.drawable.shape_text_toolbar_button);
		button.setOnClickListener(listener);
		return button;
	}
}
