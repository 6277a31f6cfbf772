/*
 * A custom view draws one theme object. When the object reports itself active, it draws itself at
 * the view's full size; otherwise the view draws a plus sign as a placeholder. The view's own
 * active flag chooses the colour of the plus sign and whether a grey border is drawn, and
 * setActive also switches the border's stroke width. setThemeObject does not repaint, so callers
 * invalidate afterwards, as the adapter does.
 */
package com.valnovan.phonto.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valnovan.phonto.R;

public class ThemeObjectImageView extends View {

    private final Paint paint = new Paint();
    private final Paint linePaint = new Paint();
    private ThemeObject themeObject;
    private final RectF drawRect = new RectF();
    private boolean active;

    public ThemeObjectImageView(Context context) {
        this(context, new ThemeObject());
    }

    public ThemeObjectImageView(Context context, ThemeObject themeObject) {
        super(context);
        this.themeObject = themeObject;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xff808080);
        linePaint.setStrokeWidth(2);
    }

    public ThemeObject getThemeObject() {
        return themeObject;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (themeObject.isActive()) {
            themeObject.draw(canvas, getWidth(), getHeight());

        } else {
            if (active) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.selected_white));
            } else {
                paint.setColor((linePaint.getColor()));
            }

            // The vertical bar is 6% of the height wide and runs from 38% to 62% of the height;
            // the horizontal bar is as long as the vertical one is tall, and both are centred. For
            // a 100 by 100 view the first is x 47..53, y 38..62 and the second x 38..62, y 47..53.
            final float widthHeight = getHeight() * 0.06f;
            drawRect.left = (getWidth() - widthHeight) * 0.5f;
            drawRect.top = getHeight() * 0.38f;
            drawRect.right = drawRect.left + widthHeight;
            drawRect.bottom = getHeight() - drawRect.top;
            canvas.drawRect(drawRect, paint);
            drawRect.left = (getWidth() - drawRect.height()) * 0.5f;
            drawRect.top = (getHeight() - widthHeight) * 0.5f;
            drawRect.right = getWidth() - drawRect.left;
            drawRect.bottom = drawRect.top + widthHeight;
            canvas.drawRect(drawRect, paint);
        }

        if (!active) {
            final float right = getWidth() - 1;
            final float bottom = getHeight() - 1;
            // The array holds four segments given as start and end point pairs, tracing the border
            // one pixel in from each edge.
            canvas.drawLines(new float[] { 1,1, 1, bottom, 1, bottom, right, bottom, right, bottom, right, 1, right, 1, 1, 1}, linePaint);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int width, int height) {
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            linePaint.setStrokeWidth(2);
        } else {
            // A stroke width of 0 is drawn by Android as a one-pixel hairline, and inactive views
            // are the only ones that draw the border.
            linePaint.setStrokeWidth(0);
        }
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setThemeObject(ThemeObject themeObject) {
        this.themeObject = themeObject;
    }
}
