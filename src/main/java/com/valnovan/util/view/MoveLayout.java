/*
 * A translucent control panel that the user can drag around by touch and that sends nudge and
 * centering requests to a listener. The constructor sizes the panel from a 58 dp button unit, adds
 * four arrow StepperButtons and a bottom toolbar with two centering buttons, and onLayout places
 * them by hand: arrows at top, bottom, left and right, the toolbar along the bottom edge. Arrow
 * taps report a 2-unit offset through onMove, toolbar taps call the centering callbacks, and every
 * handler does nothing while no listener is set.
 */
package com.valnovan.util.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valnovan.phonto.R;
import com.valnovan.util.StepperButton;

import java.util.EventListener;

public class MoveLayout extends RelativeLayout {
	public static String TAG = "MoveLayout";

	private StepperButton leftButton;
	private StepperButton topButton;
	private StepperButton rightButton;
	private StepperButton bottomButton;
	private LinearLayout toolbarLayout;
	/**
	 * Set through setMoveEventListener and may stay null, which each button handler checks before
	 * calling it.
	 */
	private transient MoveEventListener listener;

	public interface MoveEventListener extends EventListener {
		void onMove(int offsetX, int offsetY);
		void onCentralizeHorizontal();
		void onCentralizeVertical();
	}

	public MoveLayout(Context context) {
		super(context);
		this.setBackgroundColor(0x33000000);

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		// At density 3.0 the unit is (int) 174.5 = 174 px, making the panel (int) 626.4 = 626 px
		// wide and (int) 591.6 = 591 px tall.
		final int buttonSize = (int) (58 * metrics.density + 0.5f);
		final int width = (int) (buttonSize * 3.6f);
		final int height = (int) (buttonSize * 3.4f);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height, 1.0f);
		this.setLayoutParams(layoutParams);

		// The arrow and toolbar buttons all share this params object, so each is sized as a
		// buttonSize square.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, buttonSize, 1.0f);
		leftButton = this.createMoveButton(context, R.drawable.move_left, params);
		topButton = this.createMoveButton(context, R.drawable.move_top, params);
		rightButton = this.createMoveButton(context, R.drawable.move_right, params);
		bottomButton = this.createMoveButton(context, R.drawable.move_bottom, params);

		this.addView(leftButton);
		this.addView(topButton);
		this.addView(rightButton);
		this.addView(bottomButton);

		// Toolbar icons are inset by 18% of the unit, for example (int) 31.32 = 31 px when the
		// unit is 174 px.
		final int padding = (int) (buttonSize * 0.18f);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
		toolbarLayout = new LinearLayout(context);
		toolbarLayout.setLayoutParams(params2);
		toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
		toolbarLayout.setBackgroundColor(0xbb000000);

		ImageButton horizontalButton = this.createToolbarButton(context, R.drawable.move_center_horizontal, padding, params);
		horizontalButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (listener != null) {
					listener.onCentralizeHorizontal();
				}
			}
		});
		toolbarLayout.addView(horizontalButton);

		ImageButton verticalButton = this.createToolbarButton(context, R.drawable.move_center_vertical, padding, params);
		verticalButton.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (listener != null) {
					listener.onCentralizeVertical();
				}
			}
		});
		toolbarLayout.addView(verticalButton);

		this.addView(toolbarLayout);
	}

	private StepperButton createMoveButton(Context context, int resourceID, LinearLayout.LayoutParams params) {
		StepperButton button = new StepperButton(context);
		button.setBackgroundResource(0);
		button.setImageResource(resourceID);
		button.setLayoutParams(params);
		// One handler serves all four arrows and tells them apart by identity; the fields it
		// compares against are assigned once createMoveButton returns, before any click can
		// arrive.
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (listener == null) {
					return;
				}

				if (view.equals(leftButton)) {
					listener.onMove(-2, 0);
				} else if (view.equals(topButton)) {
					listener.onMove(0, -2);
				} else if (view.equals(rightButton)) {
					listener.onMove(2, 0);
				} else if (view.equals(bottomButton)) {
					listener.onMove(0, 2);
				}
			}
		});
		return button;
	}

	private ImageButton createToolbarButton(Context context, int resourceID, int padding, LinearLayout.LayoutParams params) {
		ImageButton button = new ImageButton(context);
		button.setBackgroundResource(0);
		button.setLayoutParams(params);
		button.setImageResource(resourceID);
		button.setScaleType(ImageView.ScaleType.CENTER_CROP);
		button.setAdjustViewBounds(true);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Positions derive from the left arrow's measured size, treating every child as that size;
		// the gap is 10% of its width, 17 px for a 174 px button.
		final int buttonSize = leftButton.getMeasuredWidth();
		final int height = leftButton.getMeasuredHeight();
		final int gap = (int) (buttonSize * 0.1f);

		int left = 0;
		int top = 0;
		int x = (int) ((this.getWidth() - buttonSize) * 0.5f);

		top += gap;
		topButton.layout(x, top,  x + buttonSize, top + height);

		// The bottom arrow ends one gap above the last button-height row, which the toolbar fills.
		top = this.getHeight() - height * 2 - gap;
		bottomButton.layout(x, top, x + buttonSize, top + height);

		// The left and right arrows are centred vertically within the area above the toolbar,
		// whose height is the panel height minus one button height.
		top = (int) ((this.getHeight() - height * 2) * 0.5f);

		leftButton.layout(gap, top, gap + buttonSize, top + height);

		x = this.getWidth() - buttonSize - gap;
		rightButton.layout(x, top, this.getWidth() - gap, top + height);

		int width = this.getWidth();
		// Since width equals the panel width, left works out to 0 and the toolbar spans the full
		// width.
		left = (int) ((this.getWidth() - width) * 0.5f);
		top = this.getHeight() - height;
		toolbarLayout.layout(left, top, left + width, top + height);
	}

	/**
	 * Drag state: currentX and currentY track the panel's left and top as it moves, offsetX and
	 * offsetY the last raw touch point; ACTION_DOWN resets all four.
	 */
	private int offsetX;
	private int offsetY;
	private int currentX;
	private int currentY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw screen coordinates are used because the view itself moves during the drag, so
		// coordinates relative to it would shift under the finger.
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();

		@SuppressWarnings("deprecation")
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				currentX = this.getLeft();
				currentY = this.getTop();
				offsetX = x;
				offsetY = y;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// Example: a previous touch at x 500 and a new one at 510 give moveX -10, so
				// currentX grows by 10 and the panel follows the finger right.
				int moveX = offsetX - x;
				int moveY = offsetY - y;
				currentX -= moveX;
				currentY -= moveY;
				// The new position is applied directly with layout() rather than through layout
				// params, so a later layout pass of the parent may place the panel again.
				this.layout(currentX, currentY, currentX + getWidth(), currentY + getHeight());
				offsetX = x;
				offsetY = y;
				break;
			}
			case MotionEvent.ACTION_UP: {
				break;
			}
		}
		// Returning true for every action keeps the rest of the gesture coming to this view after
		// ACTION_DOWN.
		return true;
	}

	public void setMoveEventListener(MoveEventListener listener) {
		this.listener = listener;
	}
}
