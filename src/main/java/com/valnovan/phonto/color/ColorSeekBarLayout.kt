/*
 * Stacks four seek bars vertically, for red, green, blue and alpha, and combines their positions
 * into one ARGB color int. Both constructors build the bars through one helper, so every bar
 * shares the same change handler, which reads all four current positions instead of only the bar
 * that moved. Callers push a color in with setColor and read it back through color.
 * setAlphaAllowed decides whether the alpha bar is shown and whether its value counts. Touches and
 * changes on any bar are forwarded to the single registered listener.
 */
package com.valnovan.phonto.color

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.valnovan.phonto.R
import com.valnovan.util.view.SeekBarLayout
import java.util.EventListener

class ColorSeekBarLayout : LinearLayout {
    private var redSeekBar: SeekBarLayout? = null
    private var greenSeekBar: SeekBarLayout? = null
    private var blueSeekBar: SeekBarLayout? = null
    private var alphaSeekBar: SeekBarLayout? = null
    /**
     * Both constructors set this to true. When false, the color getter forces alpha to 255 and
     * setColor pins the alpha bar at 255.
     */
    private var isAlphaAllowed: Boolean = false

    private var listener: ColorSeekBarLayoutListener? = null

    /**
     * onProgressChanged gets the full combined color after any bar change, not the single channel
     * value that moved.
     */
    interface ColorSeekBarLayoutListener : EventListener {
        fun onProgressChanged(color: Int)
        fun onTouch(v: View, event: MotionEvent)
    }

    constructor(context: Context) : super(context) {
        isAlphaAllowed = true
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        // The tint colour also marks the bar's role: 0 identifies the alpha bar, which gets a
        // label and is exempt from the auto-opaque rule.
        redSeekBar = createColorSeekBarLayout(context, 0xffcc2222.toInt())
        greenSeekBar = createColorSeekBarLayout(context, 0xff22cc22.toInt())
        blueSeekBar = createColorSeekBarLayout(context, 0xff2222ff.toInt())
        alphaSeekBar = createColorSeekBarLayout(context, 0)

        addView(redSeekBar)
        addView(greenSeekBar)
        addView(blueSeekBar)
        addView(alphaSeekBar)
    }

    /**
     * Repeats the first constructor's setup, so inflated and code-built instances get the same
     * four bars.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isAlphaAllowed = true
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f)
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        redSeekBar = createColorSeekBarLayout(context, 0xffcc2222.toInt())
        greenSeekBar = createColorSeekBarLayout(context, 0xff22cc22.toInt())
        blueSeekBar = createColorSeekBarLayout(context, 0xff2222ff.toInt())
        alphaSeekBar = createColorSeekBarLayout(context, 0)

        addView(redSeekBar)
        addView(greenSeekBar)
        addView(blueSeekBar)
        addView(alphaSeekBar)
    }

    private fun createColorSeekBarLayout(context: Context, bgColor: Int): SeekBarLayout {
        // Only the alpha bar (bgColor 0) gets a text resource; the colour bars pass 0.
        val textId: Int = if( bgColor == 0) R.string.alpha else 0
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
        val layout = SeekBarLayout(context, textId, lp, Gravity.CENTER)
        layout.seekBarProgressDrawableColor = bgColor

        layout.setPadding(0, 0, 0, 0)
        layout.max = 255
        // Three zero-padded digits, so progress 7 shows as "007".
        val text = String.format("%03d", 0)
        layout.previewText = text
        layout.step = 5
        // Returning false leaves the touch unconsumed, so the bar still handles the drag after the
        // listener sees it.
        layout.setOnTouchListener { v, event -> if(null != listener) {
                listener!!.onTouch(v, event)
            }
            false
        }
        layout.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val text = String.format("%03d", progress)
                layout.previewText = text
                // Moving a color channel while alpha is zero raises alpha to opaque
                val alpha = if( alphaSeekBar!!.progress == 0 && bgColor != 0) {
                    alphaSeekBar!!.progress = 255
                    255
                }
                else {
                    alphaSeekBar!!.progress
                }

                // The channels come from each bar's current position, not from the progress
                // argument, so one handler serves all four bars.
                val color = Color.argb(alpha, redSeekBar!!.progress, greenSeekBar!!.progress, blueSeekBar!!.progress)

                if( null != listener) {
                    listener!!.onProgressChanged(color)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        return layout
    }

    val color: Int
        get() {
            // With alpha disallowed, the alpha bar's position is ignored and the result is always
            // opaque.
            if( isAlphaAllowed) {
                val alphaVal = alphaSeekBar!!.progress
                val redVal = redSeekBar!!.progress
                val greenVal = greenSeekBar!!.progress
                val blueVal = blueSeekBar!!.progress
                return Color.argb(alphaVal, redVal, greenVal, blueVal)
            }
            else {
                val redVal = redSeekBar!!.progress
                val greenVal = greenSeekBar!!.progress
                return Color.argb(255, redVal, greenVal, blueSeekBar!!.progress)
            }
        }

    fun setAlphaAllowed(allowed: Boolean) {
        isAlphaAllowed = allowed
        if( isAlphaAllowed) {
            alphaSeekBar?.visibility = View.VISIBLE
        }
        else {
            alphaSeekBar?.visibility = View.GONE
        }
    }

    /**
     * Splits the int into its channels. For example, 0x80FF0000 sets red 255, green 0 and blue 0,
     * and sets alpha to 128 only when alpha is allowed.
     */
    fun setColor(color: Int, animate: Boolean) {
        redSeekBar?.setProgress(Color.red(color), animate)
        greenSeekBar?.setProgress(Color.green(color), animate)
        blueSeekBar?.setProgress(Color.blue(color), animate)
        if( isAlphaAllowed) {
            alphaSeekBar?.setProgress(Color.alpha(color), animate)
        }
        else {
            // This call passes no animate flag, unlike the other channel updates.
            alphaSeekBar?.setProgress(255)
        }
    }

    /**
     * Only one listener is held, so this replaces any earlier one.
     */
    fun setColorSeekBarLayoutListener(mListener: ColorSeekBarLayoutListener) {
        this.listener = mListener
    }

    companion object {
        const val TAG: String = "ColorSeekBarLayout"
    }
}
