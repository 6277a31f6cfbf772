/*
 * Draws short vertical separators between the tabs of a fixed-mode TabLayout, leaving out the two
 * lines that border the selected tab so it reads as one segment. Each constructor sets the same
 * 2-pixel stroke and indicator colour on paint, and onDraw adds the lines after the normal tab
 * drawing.
 */
package com.valnovan.util.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.valnovan.phonto.R

class SegmentedTabLayout : TabLayout {

    val paint: Paint = Paint() // A Paint object reference

    constructor(context: Context) : super(context) {
        paint.strokeWidth = 2f
        paint.color = ContextCompat.getColor(context, R.color.tab_indicator_color)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        paint.strokeWidth = 2f
        paint.color = ContextCompat.getColor(context, R.color.tab_indicator_color)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint.strokeWidth = 2f
        paint.color = ContextCompat.getColor(context, R.color.tab_indicator_color)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw separators between tabs, skipping those next to the selected tab
        if (tabMode == TabLayout.MODE_FIXED) {
            // Example: a width of 300 with 3 tabs and a stroke of 2 gives tabWidth 99, so lines
            // fall at x 99 and 198 and span the middle 40% of the height. With tab 0 selected,
            // only the line at 198 is drawn.
            val tabWidth = this.width * 1f / this.tabCount - paint.strokeWidth / 2
            val startY = this.height * 0.3f
            val stopY = this.height * 0.7f
            for (i in 1 until this.tabCount) {
                if (this.selectedTabPosition == i || this.selectedTabPosition == i - 1) {
                    continue
                }
                canvas.drawLine(
                        tabWidth * i,
                        startY,
                        tabWidth * i,
                        stopY,
                        paint
                )
            }
        }
    }
}
