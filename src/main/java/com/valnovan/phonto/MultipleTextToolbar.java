package com.valnovan.phonto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Toolbar for a group of texts, holding size, style, move and trash buttons. A label showing
 * actionId (the number of texts) is added first, then the style, move and trash buttons in that
 * order. The buttons keep the TextToolbar item indexes, so the same listener handles them.
 */
public final class MultipleTextToolbar extends TextToolbar {

	public MultipleTextToolbar(Context context, int actionId) {
		super(context);
		this.setBackgroundResource(R.drawable.shape_text_toolbar_background);
		final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 10.0f));
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Density pixels to whole pixels, rounded: density 2.0 gives (int)(4.0 + 0.5) = 4 px, and
        // a 1 dp margin at density 1.5 gives 2 px.
        final int padding = (int) (2.0f * metrics.density + 0.5f);
        this.setPadding(padding, padding, padding, padding);
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        final int margin = (int) (1.0f * metrics.density + 0.5f);
        params.setMargins(margin, margin, margin, margin);
        final LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 10.0f);
        // These label margins and the padding below are raw pixels and are not scaled by density.
        labelParams.setMargins(12, 0, 12, 0);
        final AppCompatTextView textView = new AppCompatTextView(context);
        textView.setLayoutParams(labelParams);
        textView.setPadding(24, 12, 24, 12);
        textView.setText(String.valueOf(actionId));
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setBackgroundResource(R.drawable.shape_text_toolbar_button);
        this.addView(textView);
		this.sizeButton = createButtonWithTitle(context, R.string.size, params, 3, this);
		this.styleButton = createButtonWithTitle(context, R.string.style, params, 2, this);
		this.moveButton = createButtonWithTitle(context, R.string.move, params, 5, this);
        // Weight 11 against 10 for the label and 1 for each text button gives the trash button the
        // largest share of spare width.
        final LayoutParams trashParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, 11.0f);
		this.trashButton = createImageButtonWithIcon(context, R.drawable.ic_delete_24px, trashParams, 8, this);
		this.addView(styleButton);
		this.addView(moveButton);
		this.addView(trashButton);
	}

	/**
	 * The buttons are built in the constructor; TextToolbar's own set stays out.
	 */
	@Override
	public void initialize(Context context) {
	}

	@Override
	public final void unselectAllButtons() {
		sizeButton.setSelected(false);
		sizeButton.setTextColor(Color.WHITE);
		styleButton.setSelected(false);
		styleButton.setTextColor(Color.WHITE);
		moveButton.setSelected(false);
		moveButton.setTextColor(Color.WHITE);
	}

	public final AppCompatButton getMoveButton() {
		return moveButton;
	}

	public final AppCompatButton getSizeButton() {
		return sizeButton;
	}

	public final AppCompatButton getStyleButton() {
		return styleButton;
	}

	public final AppCompatImageButton getTrashButton() {
		return trashButton;
	}

	@Override
	public void setButtonSelected(Button button) {
		// A null button throws here, before any state is reset.
		button.getClass();
		// unselectAllButtons clears the text buttons; only sizeButton's selected flag is set here.
		// Every button passed in still gets the highlight text color.
		unselectAllButtons();
		if(button.equals(sizeButton)) {
			sizeButton.setSelected(true);
		}
		button.setTextColor(-1118686);
	}

}
