package com.valnovan.phonto.item;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.valnovan.phonto.R;
import com.valnovan.util.view.PhontoToolbar;

/**
 * Toolbar of an image item, 280 dp wide: size, tilt and alpha above move and delete. The owner
 * sets each button's click listener; only size, tilt and alpha keep a selected state.
 */
public class ImageItemToolbar extends PhontoToolbar {

	public final AppCompatButton sizeButton;
	public final AppCompatButton tiltButton;
	public final AppCompatButton alphaButton;
	public final AppCompatButton moveButton;
	public final AppCompatImageButton deleteButton;

	public ImageItemToolbar(Context context) {
		super(context);
		setBackgroundResource(R.drawable.shape_text_toolbar_background);

		float dp = Resources.getSystem().getDisplayMetrics().density;
		int totalWidth = (int) (280 * dp + 0.5f);
		setLayoutParams(new LinearLayout.LayoutParams(totalWidth, LayoutParams.WRAP_CONTENT, 10f));
		setOrientation(LinearLayout.VERTICAL);
		int toolbarPadding = (int) (2 * dp + 0.5f);
		setPadding(toolbarPadding, toolbarPadding, toolbarPadding, toolbarPadding);

		int margin = (int) (1 * dp + 0.5f);
		// Three buttons per row, each with a margin on both sides.
		int width = (int) ((totalWidth - toolbarPadding * 2 - margin * 2 * 3) * 1f / 3);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				width, LayoutParams.WRAP_CONTENT, 1f);
		buttonParams.setMargins(margin, margin, margin, margin);

		sizeButton = createButtonWithTitle(context, R.string.size, buttonParams, 0);
		tiltButton = createButtonWithTitle(context, R.string.tilt, buttonParams, 1);
		alphaButton = createButtonWithTitle(context, R.string.alpha, buttonParams, 2);
		moveButton = createButtonWithTitle(context, R.string.move, buttonParams, 3);
		deleteButton = createImageButtonWithIcon(context, R.drawable.ic_delete_24px, buttonParams, 4, null);

		// Invisible filler so the second row keeps the first row's button widths.
		AppCompatButton blankButton = createButtonWithTitle(context, R.string.size, buttonParams, -1);
		blankButton.setVisibility(INVISIBLE);

		LinearLayout topRow = new LinearLayout(context);
		topRow.setOrientation(HORIZONTAL);
		topRow.addView(sizeButton);
		topRow.addView(tiltButton);
		topRow.addView(alphaButton);
		addView(topRow);

		LinearLayout bottomRow = new LinearLayout(context);
		bottomRow.setOrientation(HORIZONTAL);
		bottomRow.addView(moveButton);
		bottomRow.addView(deleteButton);
		bottomRow.addView(blankButton);
		addView(bottomRow);
	}

	@Override
	public void setButtonSelected(Button button) {
		unselectAllButtons();

		if (button == sizeButton || button == tiltButton || button == alphaButton) {
			button.setSelected(true);
		}

		button.setTextColor(0xffeeee22);
	}

	@Override
	public void unselectAllButtons() {
		sizeButton.setSelected(false);
		sizeButton.setTextColor(0xffffffff);
		tiltButton.setSelected(false);
		tiltButton.setTextColor(0xffffffff);
		alphaButton.setSelected(false);
		alphaButton.setTextColor(0xffffffff);
		moveButton.setTextColor(0xffffffff);
	}
}
