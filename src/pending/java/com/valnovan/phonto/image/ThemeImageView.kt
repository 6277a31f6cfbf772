/*
 * Renders a theme preview: an optional grid of thin lines, then whatever themeManager draws at the
 * view's size, then a small grey dot near the bottom-right corner when isAllowedTemplate is false
 * and hidePurchaseIndicator is off.
 */
package com.valnovan.phonto.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ThemeImageView : View {
    var shouldDrawBackgroundBorders = false
    var hidePurchaseIndicator = false
    var themeManager = ThemeManager()

    private val borderPaint = Paint()
    private val indicatorPaint = Paint()
    var numOfBackgroundBorderLines = 6

    constructor(context: Context) : super(context) {
        borderPaint.color = 0xff686868.toInt()
        borderPaint.strokeWidth = 1f
        borderPaint.style = Paint.Style.STROKE
        indicatorPaint.color = Color.rgb(0xd2, 0xd2, 0xd2)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        borderPaint.color = 0xff686868.toInt()
        borderPaint.strokeWidth = 1f
        borderPaint.style = Paint.Style.STROKE
        indicatorPaint.color = Color.rgb(0xd2, 0xd2, 0xd2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (shouldDrawBackgroundBorders) {
            val borderColor = Color.rgb(0x44, 0x44, 0x44)
            borderPaint.color = borderColor

            // Vertical lines centred in each column
            val step = (width * 1f) / numOfBackgroundBorderLines
            for (i in 1..numOfBackgroundBorderLines) {
                // With width 600 and 6 lines, step is 100 and i = 1 gives 100 - 0.5 - 50 = 49.5,
                // the middle of the first column.
                val pos = (step * i) - (borderPaint.strokeWidth / 2f) - (step / 2f)
                canvas.drawLine(pos, 0f, pos, height.toFloat(), borderPaint)
            }

            // Horizontal lines with the same spacing until the bottom edge
            var i = 1
            while (true) {
                // Rows reuse the column step without the half-step offset; with step 100 and
                // height 250, rows land at 99.5 and 199.5, and 299.5 ends the loop.
                val pos = (step * i) - (borderPaint.strokeWidth / 2f)
                if (pos > height) break
                canvas.drawLine(0f, pos, width.toFloat(), pos, borderPaint)
                i++
            }
        }

        // Drawn after the grid, so theme content covers the lines.
        themeManager.draw(canvas, width, height)

        if (!hidePurchaseIndicator) {
            if (!themeManager.isAllowedTemplate) {
                // The dot has an 8px radius, is centred 24px in from the right and bottom edges,
                // and sits above the theme drawing.
                canvas.drawCircle((width - 24).toFloat(), (height - 24).toFloat(), 8f, indicatorPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unspecified height makes the view square
        if (heightMeasureSpec == 0) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
