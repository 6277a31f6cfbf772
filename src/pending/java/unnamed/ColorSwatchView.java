/*
 * Custom view that draws a color swatch: when active, a rounded rectangle in the fill color inset
 * by 10% per side; otherwise a plus sign. A rounded border is drawn over both, white when selected
 * and grey otherwise. The inactive path sets the fill paint's color, so getColor then returns that
 * border color until setColor is called.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import com.valnovan.phonto.R;
import com.valnovan.phonto.color.ColorPatternActivity;

public final class ColorSwatchView extends View {
    public final RectF bounds = new RectF();
    public int currentX;
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint;
    public boolean active;
    public int touchDownX;
    public int touchDownY;
    public boolean dragging;

    /**
     * The context argument goes to the View superclass; owner is handed to the long-click and
     * touch listeners.
     */
    public ColorSwatchView(
            ColorPatternActivity owner, ColorPatternActivity context, LinearLayout.LayoutParams layoutParams, ColorPatternActivity clickHandler) {
        super(context);
        setLayoutParams(layoutParams);
        this.active = false;
        this.fillPaint.setAntiAlias(true);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        setOnClickListener(clickHandler);
        setOnLongClickListener(new LongClickListener(this, owner, context));
        setOnTouchListener(new TouchListener(this, owner));
    }

    public final int getColor() {
        return this.fillPaint.getColor();
    }

    public final int getCurrentX() {
        return this.currentX;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Throws NullPointerException at once if canvas is null.
        canvas.getClass();
        float insetX = (float) (getWidth() * 0.1d);
        float insetY = (float) (getHeight() * 0.1d);
        // For a 200 by 100 view, the insets are 20 and 10 and the corner radius is 12.
        float cornerRadius = (float) (Math.min(getWidth(), getHeight())
                        * 0.12d);
        boolean active = this.active;
        Paint paint = this.fillPaint;
        RectF rectF = this.bounds;
        if (active) {
            rectF.left = insetX;
            rectF.top = insetY;
            rectF.right = getWidth() - insetX;
            rectF.bottom = getHeight() - insetY;
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        } else {
            // Without a color, draw a plus sign.
            if (isSelected()) {
                paint.setColor(getContext().getColor(R.color.selected_white));
            } else {
                paint.setColor(getContext().getColor(R.color.light_grey_border));
            }
            // The vertical bar is 6% of the height thick, spans 36% to 64% of the height and is
            // centred. For 200 by 100 it runs left 97, top 36, right 103, bottom 64.
            float thickness = getHeight() * 0.06f;
            rectF.left = (getWidth() - thickness) * 0.5f;
            rectF.top = getHeight() * 0.36f;
            rectF.right = rectF.left + thickness;
            rectF.bottom = getHeight() - rectF.top;
            canvas.drawRect(rectF, paint);
            // The horizontal bar's length reuses the vertical bar's height, read before top and
            // bottom are overwritten, so both arms match. For 200 by 100 it is 28 long, from 86 to
            // 114, with top 47 and bottom 53.
            rectF.left = (getWidth() - rectF.height()) * 0.5f;
            rectF.top = (getHeight() - thickness) * 0.5f;
            rectF.right = getWidth() - rectF.left;
            rectF.bottom = rectF.top + thickness;
            canvas.drawRect(rectF, paint);
        }
        // Truncates to a whole pixel: a radius of 12 gives 1.68, so the stroke width is 1.
        float strokeWidth = (int) (cornerRadius * 0.14d);
        Paint stroke = this.strokePaint;
        stroke.setStrokeWidth(strokeWidth);
        if (isSelected()) {
            stroke.setColor(getContext().getColor(R.color.selected_white));
        } else {
            stroke.setColor(getContext().getColor(R.color.light_grey_border));
        }
        float borderInsetX = (float) (getWidth() * 0.04d);
        float borderInsetY = (float) (getHeight() * 0.04d);
        rectF.left = borderInsetX;
        rectF.top = borderInsetY;
        rectF.right = getWidth() - borderInsetX;
        rectF.bottom = getHeight() - borderInsetY;
        // The border inset is 4% per side and its radius is 16% of the shorter side, giving 8, 4
        // and 16 for 200 by 100.
        float borderRadius = (float) (Math.min(getWidth(), getHeight())
                        * 0.16d);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, stroke);
    }

    /**
     * Neither setter calls invalidate, so the view redraws only when something else triggers it.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setColor(int color) {
        this.fillPaint.setColor(color);
    }

    public final void setCurrentX(int currentX) {
        this.currentX = currentX;
    }
}
