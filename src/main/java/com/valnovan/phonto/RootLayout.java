/*
 * Paints a grid-paper background behind its children: a solid fill, then evenly spaced vertical
 * lines and horizontal lines at the same spacing, so the cells are square. Line count and stroke
 * width come from the device's screen width at construction. Dark colors are used when night mode
 * is on under Android 10 or later.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.LinearLayoutCompat;

public class RootLayout extends LinearLayoutCompat {

    public static String TAG = "RootLayout";

    private static final int LIGHT_STROKE_COLOR = 0xffc6c6c6;
    private static final int LIGHT_BACKGROUND_COLOR = 0xfffbfbfb;

    private static final int DARK_STROKE_COLOR = 0xff4c4c4c;
    private static final int DARK_BACKGROUND_COLOR = 0xff040404;

    private int currentBackgroundColor;

    private final Paint paint = new Paint();
    private int numOfLines;

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Uses the whole screen's metrics, not this view's size. For example, widthPixels 1080
        // gives 14 lines with a 2px stroke, 1300 gives 18 lines, and 720 gives 12 lines with a 1px
        // stroke.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        numOfLines = 12;

        if (metrics.widthPixels > 1440)
            numOfLines = 24;
        else if (metrics.widthPixels > 1220)
            numOfLines = 18;
        else if (metrics.widthPixels >= 1080)
            numOfLines = 14;

        float strokeWidth = (metrics.widthPixels >= 1080) ? 2.0f : 1.0f;

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(LIGHT_STROKE_COLOR);
        currentBackgroundColor = LIGHT_BACKGROUND_COLOR;

        // Night colors apply only on Android 10 and later; older versions always use the light
        // colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                paint.setColor(DARK_STROKE_COLOR);
                currentBackgroundColor = DARK_BACKGROUND_COLOR;
            }
        }

        // A ViewGroup skips onDraw by default, so without this call the grid would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {

        float width = getWidth();

        canvas.drawColor(currentBackgroundColor);

        // One column width, reused as the row spacing. For example, a width of 1080 with 14 lines
        // gives a delta of about 77.14.
        float delta = width * 1.0f / numOfLines;

        for (int i = 1; i <= numOfLines; i++) {

            // Puts each vertical line in the middle of its column. With delta 77.14 and stroke 2,
            // the first line falls at 77.14 - 1 - 38.57 ≈ 37.57.
            float x = (i * delta) - (paint.getStrokeWidth() / 2) - (delta / 2);

            canvas.drawLine(x, 0, x, getHeight(), paint);
        }

        // Rows have no half-cell offset. They repeat at delta spacing until y passes the view
        // height, so the row count follows the height.
        for (int i = 1; ; i++) {

            float y = (i * delta) - (paint.getStrokeWidth() / 2);

            if (y > getHeight())
                break;

            canvas.drawLine(0, y, width, y, paint);
        }
    }
}
