/*
 * Builds a text-editing toolbar of nine action buttons arranged as two-button columns in a
 * horizontally scrolling RecyclerView. initialize must run before any other use: it creates every
 * button, each with its ITEM_ code and this as click listener, then adds the list. The adapter
 * places fixed pairs of those same button objects into its five columns. A click forwards the
 * clicked view's id to the registered listener, and setButtonSelected and unselectAllButtons
 * manage the highlight of the size, tilt and curve buttons.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.util.view.PhontoToolbar;

public class TextToolbar extends PhontoToolbar
		implements View.OnClickListener {
	/**
	 * Codes 0 to 8, one per button, handed to the inherited factory methods when the buttons are
	 * made.
	 */
	public static final int ITEM_TEXT = 0;
	public static final int ITEM_FONT = 1;
	public static final int ITEM_STYLE = 2;
	public static final int ITEM_SIZE = 3;
	public static final int ITEM_TILT = 4;
	public static final int ITEM_MOVE = 5;
	public static final int ITEM_CURVE = 6;
	public static final int ITEM_DUPLICATE = 7;
	public static final int ITEM_TRASH = 8;

	/**
	 * Filler for the otherwise empty second slot of the curve column.
	 */
	private AppCompatButton blankButton;
	private OnToolbarItemSelectListener listener;
	public AppCompatButton editButton;
	public AppCompatButton fontButton;
	public AppCompatImageButton duplicateButton;
	public AppCompatImageButton trashButton;
	public AppCompatButton styleButton;
	public AppCompatButton sizeButton;
	public AppCompatButton tiltButton;
	public AppCompatButton curveButton;
	public AppCompatButton moveButton;

	public TextToolbar(Context context) {
		super(context);
		setBackgroundResource(R.drawable.shape_text_toolbar_background);
	}

	public void initialize(Context context) {
		// System display density converts dp to pixels; adding 0.5 before the int cast rounds to
		// nearest, so 300 dp at density 2.0 is 600 px.
		float dp = Resources.getSystem().getDisplayMetrics().density;
		int totalWidth = (int) (300 * dp + 0.5f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				totalWidth,
				LayoutParams.WRAP_CONTENT,
				10f
		);
		setLayoutParams(params);
		setOrientation(LinearLayout.VERTICAL);
		int toolbarPadding = (int) (2 * dp + 0.5f);
		setPadding(toolbarPadding, toolbarPadding, toolbarPadding, toolbarPadding);

		int margin = (int) (1 * dp + 0.5f);
		// A third of the inner width after padding and three columns of left and right margins: at
		// density 2.0, (600 - 8 - 12) / 3 = 193.33, cast to 193 px, so three of the five columns
		// fit and the rest scroll.
		int width = (int) ((totalWidth - toolbarPadding * 2 - margin * 2 * 3) * 1f / 3);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				width,
				LayoutParams.WRAP_CONTENT,
				1f
		);
		buttonParams.setMargins(margin, margin, margin, margin);
		editButton = createButtonWithTitle(context, R.string.text, buttonParams, ITEM_TEXT, this);
		fontButton = createButtonWithTitle(context, R.string.font, buttonParams, ITEM_FONT, this);
		styleButton = createButtonWithTitle(context, R.string.style, buttonParams, ITEM_STYLE, this);
		sizeButton = createButtonWithTitle(context, R.string.size, buttonParams, ITEM_SIZE, this);
		tiltButton = createButtonWithTitle(context, R.string.tilt, buttonParams, ITEM_TILT, this);
		moveButton = createButtonWithTitle(context, R.string.move, buttonParams, ITEM_MOVE, this);
		curveButton = createButtonWithTitle(context, R.string.curve, buttonParams, ITEM_CURVE, this);
		duplicateButton = createImageButtonWithIcon(context, R.drawable.ic_copy_24dp, buttonParams, ITEM_DUPLICATE, this);
		trashButton = createImageButtonWithIcon(context, R.drawable.ic_delete_24px, buttonParams, ITEM_TRASH, this);

		// Made through the overload without a listener and with code -1, so it reports no clicks;
		// INVISIBLE keeps its space so the curve column has the same height as the others.
		blankButton = createButtonWithTitle(context, R.string.text, buttonParams, -1);
		blankButton.setVisibility(INVISIBLE);

		ToolbarAdapter toolbarAdapter = new ToolbarAdapter(context);
		LinearLayout.LayoutParams recyclerViewLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT,
				1f
		);
		RecyclerView recyclerView = new RecyclerView(context);
		recyclerView.setLayoutParams(recyclerViewLayoutParams);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context,
				RecyclerView.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(toolbarAdapter);
		recyclerView.setHasFixedSize(true);
		addView(recyclerView);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks are ignored.
		if (listener != null)
			listener.onToolbarItemSelect(v.getId());
	}

	@Override
	public void setButtonSelected(Button button) {
		unselectAllButtons();

		if (button == sizeButton) {
			sizeButton.setSelected(true);
		}
		else if (button == tiltButton) {
			tiltButton.setSelected(true);
		}
		else if (button == curveButton) {
			curveButton.setSelected(true);
		}

		button.setTextColor(0xffeeee22);
	}

	public void setOnToolbarItemSelectListener(OnToolbarItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void unselectAllButtons() {
		sizeButton.setSelected(false);
		sizeButton.setTextColor(0xffffffff);
		tiltButton.setSelected(false);
		tiltButton.setTextColor(0xffffffff);
		curveButton.setSelected(false);
		curveButton.setTextColor(0xffffffff);
	}

	public class ToolbarAdapter extends RecyclerView.Adapter<ToolbarAdapter.ToolbarViewHolder> {
		private final Context context;
		public ToolbarAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getItemCount() {
			// Five fixed columns of two buttons each, matching the cases in onBindViewHolder.
			return 5;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void onBindViewHolder(ToolbarAdapter.ToolbarViewHolder holder, int position) {
			LinearLayout layout = (LinearLayout) holder.itemView;
			// A recycled holder may still hold the pair from the column it showed before, so it is
			// emptied first; the same button objects are reused, and a view can have only one
			// parent.
			layout.removeAllViews();
			switch (position) {
			case 0:
				layout.addView(editButton);
				layout.addView(sizeButton);
				break;
			case 1:
				layout.addView(fontButton);
				layout.addView(tiltButton);
				break;
			case 2:
				layout.addView(styleButton);
				layout.addView(moveButton);
				break;
			case 3:
				layout.addView(curveButton);
				layout.addView(blankButton);
				break;
			case 4:
				layout.addView(duplicateButton);
				layout.addView(trashButton);
				break;
			}
		}

		@Override
		public ToolbarAdapter.ToolbarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each column is an empty vertical LinearLayout; its buttons are added when it is
			// bound.
			LinearLayout layout = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT,
					1f
			);
			layout.setLayoutParams(layoutParams);
			layout.setOrientation(VERTICAL);
			layout.setPadding(0, 0, 0, 0);
			return new ToolbarViewHolder(layout);
		}

		public class ToolbarViewHolder extends RecyclerView.ViewHolder {
			public ToolbarViewHolder(View itemView) {
				super(itemView);
			}
		}
	}
}
