package com.valnovan.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.R;

public final class SegmentedTabLayout extends TabLayout {
    @NonNull
    public final Paint indicatorPaint = new Paint();

    public SegmentedTabLayout(@NonNull final Context context) {
        super(context);

        getPaint().setStrokeWidth(2f);
        getPaint().setColor(getContext().getColor(R.color.tab_indicator_color));
    }

    public SegmentedTabLayout(@NonNull final Context context, @NonNull final AttributeSet attrs) {
        super(context, attrs);

        getPaint().setStrokeWidth(2f);
        getPaint().setColor(getContext().getColor(R.color.tab_indicator_color));
    }

    @NonNull
    public final Paint getPaint() {
        return indicatorPaint;
    }

    @Override
    public final void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        // Value 1 is TabLayout.MODE_FIXED, where tabs share the width equally, so dividers can sit
        // at even steps.
        if (getTabMode() == 1) {
            // Width 300, three tabs, stroke 2: step 99, dividers at 99 and 198.
            float segW = (1f * getWidth() / getTabCount()) - (getPaint().getStrokeWidth() / 2f);
            // Dividers span the middle 40% of the height.
            float yTop = 0.3f * getHeight();
            float yBottom = 0.7f * getHeight();
            for (int i = 1; i < getTabCount(); i++) {
                // No divider is drawn on either side of the selected tab.
                if (getSelectedTabPosition() != i && getSelectedTabPosition() != i - 1) {
                    canvas.drawLine(i * segW, yTop, i * segW, yBottom, getPaint());
                }
            }
        }
    }
}
