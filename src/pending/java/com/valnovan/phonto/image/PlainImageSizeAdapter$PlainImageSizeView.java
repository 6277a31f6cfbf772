/*
 * Draws a preview of an image size. A gray 1 px frame is always drawn. If no size is set, a
 * settings icon is centered in the frame. Otherwise a light gray rectangle with the image's aspect
 * ratio is fitted to the view and centered. rect is reused on every draw and exposed through
 * getRect.
 */
package com.valnovan.phonto.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.valnovan.phonto.R;

import unnamed.CompatHelper;

public final class PlainImageSizeAdapter$PlainImageSizeView extends View {

    public int imageWidth;
    public int imageHeight;
    @NonNull
    public final RectF rect = new RectF();
    @NonNull
    public final Paint paint = new Paint();

    public PlainImageSizeAdapter$PlainImageSizeView(Context context) {
        super(context);
    }

    public PlainImageSizeAdapter$PlainImageSizeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @NonNull
    public RectF getRect() {
        return rect;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // border
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.rgb(108, 108, 108));
        // Each edge is inset by the stroke width from the view bounds.
        final float left = paint.getStrokeWidth();
        final float right = getWidth() - paint.getStrokeWidth();
        final float top = paint.getStrokeWidth();
        final float bottom = getHeight() - paint.getStrokeWidth();
        // Holds four line segments as x,y pairs: the left edge, bottom edge, right edge and top
        // edge.
        float[] pts = { left, top, left, bottom, left, bottom, right, bottom, right, bottom, right, top, right, top, left, top };
        canvas.drawLines(pts, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(232, 232, 232));
        // no size set: centered settings icon
        if (imageWidth == 0 && imageHeight == 0) {
            final VectorDrawable vectorDrawable = (VectorDrawable) CompatHelper.getDrawable(getContext(), R.drawable.ic_settings_24px);
            // The icon covers 42% of each dimension. For example, a 200x200 view gives an 84x84
            // bitmap.
            final int w = (int) (getWidth() * 0.42f);
            final int h = (int) (getHeight() * 0.42f);

            // The drawable's bounds are saved here and restored after rendering, so they are left
            // as they were found.
            final Rect bounds = vectorDrawable.getBounds();
            final int l = bounds.left;
            final int t = bounds.top;
            final int r = bounds.right;
            final int b = bounds.bottom;

            final Bitmap drawableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            vectorDrawable.setBounds(0, 0, drawableBitmap.getWidth(), drawableBitmap.getHeight());
            vectorDrawable.draw(new Canvas(drawableBitmap));
            vectorDrawable.setBounds(l, t, r, b);
            // Centers the bitmap. With the 200x200 view above, the offset is (200 - 84) * 0.5 = 58
            // on each axis.
            canvas.drawBitmap(
                    drawableBitmap,
                    (getWidth() - drawableBitmap.getWidth()) * 0.5f,
                    (getHeight() - drawableBitmap.getHeight()) * 0.5f,
                    paint
            );
        // otherwise a rectangle with the image's aspect ratio, fitted and centered
        } else {
            if (imageWidth > imageHeight) {
                // A wide image takes the full view width and its height is scaled down. The 1f
                // forces float division, since integer division would give 0. For example, a
                // 1600x900 image in a 200x200 view gives a height of 112.5, with top at 43.75 and
                // bottom at 156.25.
                final float resizeHeight = (1f * imageHeight / imageWidth) * getWidth();

                rect.left = 0;
                rect.top = 0.5f * (getHeight() - resizeHeight);
                rect.right = getWidth();
                rect.bottom = getHeight() - 0.5f * (getHeight() - resizeHeight);
            } else {
                // A tall or square image takes the full view height, and its width is scaled by
                // width/height.
                final float resizeWidth = (1f * imageWidth / imageHeight) * getHeight();

                rect.left = 0.5f * (getWidth() - resizeWidth);
                rect.top = 0;
                rect.right = getWidth() - 0.5f * (getWidth() - resizeWidth);
                rect.bottom = getHeight();
            }
            canvas.drawRect(rect, paint);
        }
    }
}
