package com.valnovan.phonto;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Preview area of the style screens: the part of the picture behind a text, drawn under the
 * centred text view, with an optional grid, an overflow button (top right) and a badge giving the
 * number of texts being styled (top left).
 */
public class StylePreviewLayout extends FrameLayout {

    private static final int BADGE_COLOR = 0xCC202020;

    private Bitmap backgroundBitmap;
    /**
     * The point of the picture shown at the centre, as fractions of its width and height.
     */
    private float backgroundOffsetX = 0.5f;
    private float backgroundOffsetY = 0.5f;
    private boolean shouldDrawBackgroundBorders;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint();
    private final RectF drawRect = new RectF();

    private AppCompatImageButton overflowButton;
    private TextView numberTextView;

    public StylePreviewLayout(Context context) {
        super(context);
        initialize();
    }

    public StylePreviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        // A FrameLayout skips onDraw unless this is cleared, and the picture is drawn there.
        setWillNotDraw(false);
        linePaint.setColor(0xFF444444);
        linePaint.setStrokeWidth(1f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The previewed view goes under the buttons, centred. A view that already has layout params
     * keeps its width and height.
     */
    public void addTargetView(View view) {
        final ViewGroup.LayoutParams source = view.getLayoutParams();
        final LayoutParams params = (source == null)
                ? generateDefaultLayoutParams()
                : new LayoutParams(source.width, source.height, Gravity.CENTER);
        addView(view, 0, params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public Bitmap getBackgroundBitmap() {
        return backgroundBitmap;
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        requestLayout();
        invalidate();
    }

    public float getBackgroundOffsetX() {
        return backgroundOffsetX;
    }

    public float getBackgroundOffsetY() {
        return backgroundOffsetY;
    }

    public void setBackgroundOffset(float x, float y) {
        this.backgroundOffsetX = x;
        this.backgroundOffsetY = y;
        invalidate();
    }

    public void setShouldDrawBackgroundBorders(boolean should) {
        this.shouldDrawBackgroundBorders = should;
        invalidate();
    }

    /**
     * Shows the overflow button in the top right corner; a tap on it calls listener.
     */
    public void setOverflowIcon(View.OnClickListener listener) {
        if (overflowButton == null) {
            final int size = dp(40);
            // A dark round backing keeps the white icon visible over any picture.
            final GradientDrawable background = new GradientDrawable();
            background.setColor(BADGE_COLOR);
            background.setCornerRadius(size * 0.5f);
            overflowButton = new AppCompatImageButton(getContext());
            overflowButton.setImageResource(R.drawable.ic_menu_white_24dp);
            overflowButton.setBackground(background);
            overflowButton.setScaleType(ImageView.ScaleType.CENTER);
            LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            params.setMargins(0, dp(8), dp(8), 0);
            addView(overflowButton, params);
        }
        overflowButton.setOnClickListener(listener);
    }

    /**
     * Shows numOfText in a badge in the top left corner, telling how many texts take the style.
     */
    public void setNumberIcon(int numOfText) {
        if (numberTextView == null) {
            final GradientDrawable background = new GradientDrawable();
            background.setColor(BADGE_COLOR);
            background.setCornerRadius(dp(12));
            numberTextView = new TextView(getContext());
            numberTextView.setBackground(background);
            numberTextView.setTextColor(Color.WHITE);
            numberTextView.setGravity(Gravity.CENTER);
            numberTextView.setMinWidth(dp(24));
            numberTextView.setMinHeight(dp(24));
            numberTextView.setPadding(dp(6), 0, dp(6), 0);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.setMargins(dp(8), dp(8), 0, 0);
            addView(numberTextView, params);
        }
        numberTextView.setText(String.valueOf(numOfText));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        if (shouldDrawBackgroundBorders) {
            // Square cells of 20dp, so a transparent background reads as a grid.
            final float cell = dp(20);
            for (float x = cell; x < width; x += cell) {
                canvas.drawLine(x, 0, x, height, linePaint);
            }
            for (float y = cell; y < height; y += cell) {
                canvas.drawLine(0, y, width, y, linePaint);
            }
        }

        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()
                && backgroundBitmap.getWidth() > 0 && backgroundBitmap.getHeight() > 0) {
            // The picture is scaled to cover the view, the offset point is put at the centre, and
            // the picture is then shifted back so no uncovered edge shows. A view of the
            // picture's own aspect ratio therefore shows the whole picture.
            final float scale = Math.max(1f * width / backgroundBitmap.getWidth(), 1f * height / backgroundBitmap.getHeight());
            final float bitmapWidth = backgroundBitmap.getWidth() * scale;
            final float bitmapHeight = backgroundBitmap.getHeight() * scale;
            float left = width * 0.5f - backgroundOffsetX * bitmapWidth;
            float top = height * 0.5f - backgroundOffsetY * bitmapHeight;
            left = Math.min(0, Math.max(width - bitmapWidth, left));
            top = Math.min(0, Math.max(height - bitmapHeight, top));
            drawRect.set(left, top, left + bitmapWidth, top + bitmapHeight);
            canvas.drawBitmap(backgroundBitmap, null, drawRect, bitmapPaint);
        }

        super.onDraw(canvas);
    }

    private int dp(int value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
