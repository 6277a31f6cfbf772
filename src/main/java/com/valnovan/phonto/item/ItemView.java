/*
 * Draws one ItemObject in a square view sized from the width spec, passing the view width and the
 * width times the item's desired ratio as the drawing size.
 */
package com.valnovan.phonto.item;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class ItemView extends View {
	
	private ItemObject item;

	public ItemView(Context context) {
		super(context);
	}
	
	//--------------------------------------------------------------------------------------------	
	
	public ItemObject getItem() {
		return this.item;
	}	
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (this.item != null) {
			// A ratio below 1 leaves the lower part of the square undrawn, since drawing starts at
			// the top.
			this.item.draw(canvas, this.getWidth(), this.getWidth() * item.getDesiredRatio());
		}
	}
	
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
		// square, sized by the given width
		int size = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(size, size);
	}
	
	public void setItem(ItemObject item) {
		this.item = item;
	}
	
}
