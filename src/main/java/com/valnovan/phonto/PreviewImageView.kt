/*
 * Lets the user pinch-zoom and pan a preview through a ScaleGestureDetector. At the start of a
 * gesture it draws the parent PreviewLayout into a bitmap and shows that snapshot, then records
 * the starting focus and offsets. While the gesture runs it updates the public offsets and the
 * clamped scaleFactor and requests layout. At the end it drops any zoom below 1 and sets state to
 * ScalePending. Public fields such as state, scaleFactor, offsetX/offsetY and scaleBaseRect carry
 * the result to any code that reads them.
 */
package com.valnovan.phonto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import android.view.ScaleGestureDetector.OnScaleGestureListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import java.util.EventListener
import kotlin.math.max
import kotlin.math.min

class PreviewImageView : AppCompatImageView, OnScaleGestureListener {

    interface ScaleListener : EventListener {

        fun onScaleBegin()

        fun onScaleEnd()
    }

    enum class State {
        Normal, Scaling, Scaled, ScalePending
    }

    /**
     * prepareForScaling sets Scaling, onScaleEnd sets ScalePending, and reset or a normal
     * setImageBitmap sets Normal.
     */
    var state = State.Normal
    var scaleFactor: Float = 1f
    /**
     * These hold the focus and offsets at gesture start; onScale measures the pan against them
     * rather than against the previous event.
     */
    private var scaleBaseFocusX: Float = 0f
    private var scaleBaseFocusY: Float = 0f
    private var scaleBaseOffsetX: Float = 0f
    private var scaleBaseOffsetY: Float = 0f
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    var scaleBaseRect: Rect = Rect()
    var onScaleListener: ScaleListener? = null

    companion object {
        const val TAG = "PreviewImageView"
    }

    fun reset() {
        state = State.Normal
        scaleFactor = 1f
        offsetX = 0f
        offsetY = 0f
    }

    fun prepareForScaling() {
        state = State.Scaling
        scaleBaseOffsetX = offsetX
        scaleBaseOffsetY = offsetY
        // The view's current bounds in parent coordinates are kept as the reference rectangle for
        // the gesture.
        scaleBaseRect.set(left, top, right, bottom)
    }

    // OnScaleGestureListener
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The pan follows the fingers from where the gesture began: with a base offset of 10 and
        // focus moving from 200 to 250, offsetX becomes 60.
        offsetX = scaleBaseOffsetX + detector.focusX - scaleBaseFocusX
        offsetY = scaleBaseOffsetY + detector.focusY - scaleBaseFocusY
        // The detector's factor is the span ratio since the previous event, so it is multiplied
        // into the running total.
        multiplyScaleFactor(detector.scaleFactor)

        requestLayout()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        prepareForScaling()

        // The cast throws if the parent is not a PreviewLayout.
        val previewLayout = parent as PreviewLayout
        previewLayout.clearOverlay()

        scaleBaseFocusX = detector.focusX
        scaleBaseFocusY = detector.focusY

        try {
            // The translate by -left/-top makes the parent's drawing at this view's position land
            // at the bitmap origin. setTmpImageBitmap keeps the scale state that a normal
            // setImageBitmap would reset. On failure, such as a zero size, the old image stays.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.translate(left * -1f, top * -1f)
            previewLayout.draw(canvas)

            setTmpImageBitmap(bitmap)
        } catch (_: Exception) {
        }

        onScaleListener?.onScaleBegin()

        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // A zoom-out below 1 is not kept: scale returns to 1 and offsets to 0. State still becomes
        // ScalePending either way.
        if (scaleFactor < 1.0f) {
            reset()
        }
        state = State.ScalePending
        onScaleListener?.onScaleEnd()

        requestLayout()
    }

    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun multiplyScaleFactor(value: Float) {
        // Clamped to the range 0.3..2.0, for example 1.8 × 1.5 = 2.7 becomes 2.0.
        scaleFactor = max(0.3f, min(scaleFactor * value, 2.0f))
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // Any new image shown this way starts unzoomed and unpanned.
        reset()
    }

    // Shows a bitmap without resetting the scale state
    fun setTmpImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
    }
}
