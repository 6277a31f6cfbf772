package com.valnovan.phonto.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A view for displaying a preview image.
 */
public class ThemeImageView extends View {

    private ThemeManager themeManager;
    private Paint linePaint;
    private boolean shouldDrawBackgroundBorders;
    private int numOfBackgroundBorderLines = 6;

    /**
     * Constructor.
     * @param context the context.
     */
    public ThemeImageView(Context context) {
        // Starts with an empty ThemeManager.
        this(context, new ThemeManager());
    }

    /**
     * Constructor.
     * @param context the context.
     * @param themeManager the ThemeManager instance.
     */
    public ThemeImageView(Context context, ThemeManager themeManager) {
        super(context);

        this.themeManager = themeManager;
        this.linePaint = new Paint();
        this.linePaint.setColor(0xFF686868);
        this.linePaint.setStrokeWidth(1f);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Get ThemeManager instance.
     * @return ThemeManager instance.
     */
    public ThemeManager getThemeManager() {
        return themeManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.shouldDrawBackgroundBorders) {
            // The frame shares this paint, so enabling the grid also recolors the frame from
            // 0x686868 to 0x444444.
            this.linePaint.setColor(Color.rgb(0x44, 0x44, 0x44));
            final int right = canvas.getWidth();

            // Vertical lines sit at column centers, shifted by half the stroke. A width of 700
            // with 10 lines gives x = 34.5, 104.5, and so on. Zero lines gives an infinite
            // spacing, so no lines are drawn.
            float width = 1f * canvas.getWidth() / this.numOfBackgroundBorderLines;
            for (int i = 1; i <= this.numOfBackgroundBorderLines; i++) {
                final float x = i * width - this.linePaint.getStrokeWidth() / 2 - width / 2f;
                canvas.drawLine(x, 0, x, getHeight(), this.linePaint);
            }

            // Horizontal lines reuse the column spacing, starting one full column down, until they
            // pass the view height.
            for (int i = 1; width > 0; i++) {
                final float y = i * width - this.linePaint.getStrokeWidth() / 2;
                if (y > getHeight()) {
                    break;
                }

                canvas.drawLine(0, y, right, y, this.linePaint);
            }
        } else {
            this.linePaint.setColor(0xFF686868);
        }
        // The theme is drawn over the grid and under the frame.
        this.themeManager.draw(canvas, this.getWidth(), this.getHeight());

        // The frame is inset 1px so its edges stay inside the view.
        final float right = this.getWidth() - 1f;
        final float bottom = this.getHeight() - 1f;
        final float left = 1;
        final float top = 1;
        canvas.drawLines(new float[] {
                left,top, left,bottom,
                left,bottom, right,bottom,
                right,bottom, right,top,
                right,top, left,top
        }, this.linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A spec of 0 is UNSPECIFIED with size 0. Reusing the width spec makes the view measure as
        // a square.
        if (heightMeasureSpec == 0) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Set the number of vertical background border lines;
     * horizontal lines use the same spacing.
     * @param numOfLines the number of lines.
     */
    public void setNumOfBackgroundBorderLines(int numOfLines) {
        // Takes effect on the next draw; this setter does not invalidate.
        this.numOfBackgroundBorderLines = numOfLines;
    }

    /**
     * Set whether background borders should be drawn or not
     * @param should if true, this view draws borders.
     */
    public void setShouldDrawBackgroundBorders(boolean should) {
        this.shouldDrawBackgroundBorders = should;
    }

    /**
     * Set ThemeManager instance.
     * @param themeManager the new themeManager instance.
     */
    public void setThemeManager(ThemeManager themeManager) {
        // Does not invalidate; callers must redraw.
        this.themeManager = themeManager;
    }
}
