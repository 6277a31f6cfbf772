package com.valnovan.phonto.color;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrolling row of colour swatches. Each swatch's background is a ColorDrawable of its colour,
 * and a tap passes the swatch to the click listener, which reads the colour from that background.
 */
public class ColorPickerHorizontalView extends HorizontalScrollView {

    /**
     * Greys from white to black, then runs of each hue from light to dark.
     */
    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFFBFBFBF, 0xFF7F7F7F, 0xFF3F3F3F, 0xFF000000,
            0xFFFF7F7F, 0xFFFF3F3F, 0xFFE01616, 0xFF990000, 0xFF560000,
            0xFFFFCCEC, 0xFFFF7ABD, 0xFFFF3F99, 0xFFFF007F, 0xFFC80048,
            0xFFFFFFC0, 0xFFFFFF89, 0xFFFFFF51, 0xFF9E9E00, 0xFF424200,
            0xFFFFE0B7, 0xFFFFA954, 0xFFFF7F00, 0xFFFF4200, 0xFF893800,
            0xFF472000, 0xFFE2A9FF, 0xFFC651E5, 0xFF8414B7, 0xFF600575,
            0xFF89EAFF, 0xFF38D1EF, 0xFF0F93B2, 0xFF005175, 0xFF00334C,
            0xFF76FFFF, 0xFF38EFEF, 0xFF0FBFBF, 0xFF008E8E, 0xFF004242,
            0xFFA3FFE0, 0xFF51E5C1, 0xFF00B293, 0xFF007551, 0xFF003D28,
            0xFFA9FFA9, 0xFF42E542, 0xFF19B219, 0xFF005100, 0xFF002600,
            0xFFE5FF89, 0xFF9EF228, 0xFF539E0F, 0xFF2D4700
    };

    public ColorPickerHorizontalView(Context context, OnClickListener colorClickListener) {
        super(context);
        setHorizontalScrollBarEnabled(false);

        final float density = Resources.getSystem().getDisplayMetrics().density;
        // 34dp squares, the height of the menu button beside this row.
        final int size = (int) (34 * density + 0.5f);
        final int margin = (int) (2 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int color : COLORS) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            View swatch = new View(context);
            swatch.setLayoutParams(params);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(colorClickListener);
            row.addView(swatch);
        }
        addView(row);
    }
}
