package com.valnovan.phonto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Toolbar for a group of texts: the number of texts, then style, move and trash. The buttons keep
 * the TextToolbar item indexes, so the same listener handles them.
 */
public class MultipleTextToolbar extends TextToolbar {

	private final int numberOfTexts;

	public MultipleTextToolbar(Context context, int numberOfTexts) {
		super(context);
		this.numberOfTexts = numberOfTexts;
	}

	/**
	 * One wrap-content row. sizeButton is built but not shown; unselectAllButtons and
	 * setButtonSelected only deal with it.
	 */
	@Override
	public void initialize(Context context) {
		float dp = Resources.getSystem().getDisplayMetrics().density;
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				10f
		));
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int toolbarPadding = (int) (2 * dp + 0.5f);
		setPadding(toolbarPadding, toolbarPadding, toolbarPadding, toolbarPadding);

		int margin = (int) (1 * dp + 0.5f);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				1f
		);
		buttonParams.setMargins(margin, margin, margin, margin);

		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				10f
		);
		labelParams.setMargins(12, 0, 12, 0);
		AppCompatTextView countView = new AppCompatTextView(context);
		countView.setLayoutParams(labelParams);
		countView.setPadding(24, 12, 24, 12);
		countView.setText(String.valueOf(numberOfTexts));
		countView.setTextColor(Color.WHITE);
		countView.setTypeface(Typeface.DEFAULT_BOLD);
		countView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		countView.setBackgroundResource(R.drawable.shape_text_toolbar_button);
		addView(countView);

		sizeButton = createButtonWithTitle(context, R.string.size, buttonParams, ITEM_SIZE, this);
		styleButton = createButtonWithTitle(context, R.string.style, buttonParams, ITEM_STYLE, this);
		moveButton = createButtonWithTitle(context, R.string.move, buttonParams, ITEM_MOVE, this);
		trashButton = createImageButtonWithIcon(context, R.drawable.ic_delete_24px, buttonParams, ITEM_TRASH, this);
		addView(styleButton);
		addView(moveButton);
		addView(trashButton);
	}

	@Override
	public void setButtonSelected(Button button) {
		unselectAllButtons();
		if (button == sizeButton) {
			sizeButton.setSelected(true);
		}
		button.setTextColor(0xffeeee22);
	}

	@Override
	public void unselectAllButtons() {
		sizeButton.setSelected(false);
		sizeButton.setTextColor(0xffffffff);
	}
}
