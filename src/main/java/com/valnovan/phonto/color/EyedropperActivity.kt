/*
 * Lets the user pick a color from an image by dragging the picture under a fixed crosshair and
 * reading the pixel beneath its center. The activity loads the bitmap named by the launching
 * intent into an enlarged image view. It hands that view to a preview layout that keeps the
 * pointer centered above it. Each touch-down or drag moves the image and re-samples the color,
 * which updates a hex label and a header swatch. The save menu item returns the last sampled color
 * as the activity result.
 */
package com.valnovan.phonto.color

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.valnovan.phonto.R
import com.valnovan.phonto.StylePreviewLayout
import com.valnovan.util.ImageUtil

class EyedropperActivity : AppCompatActivity() {

    companion object {
        const val TAG = "EyedropperActivity"
    }

    private lateinit var bitmap: Bitmap

    private lateinit var preview: LinearLayout
    private lateinit var textView: AppCompatTextView
    /**
     * Starts fully transparent and is only replaced by a successful sample, so saving before any
     * touch returns this value.
     */
    private var color = Color.argb(0, 0, 0, 0)

    private lateinit var previewLayout: EyedropperPreviewLayout
    private lateinit var imageView: EyedropperImageView

    // Samples the color under the center of the pointer, relative to the image view.
    private fun detectColor() {
        // Converts the pointer's center into fractions of the image view's size: with the pointer
        // at left 400 and width 200 (center 500), and the image at left -100 and width 2000, x
        // becomes (500 + 100) / 2000 = 0.3.
        val pointerRect = previewLayout.getPointerRect()
        val imageViewRect = previewLayout.getImageViewRect()

        detectColor(
            x = (pointerRect.left + pointerRect.width() * 0.5f - imageViewRect.left) / imageView.width,
            y = (pointerRect.top + pointerRect.height() * 0.5f - imageViewRect.top) / imageView.height
        )
    }

    private fun detectColor(x: Float, y: Float) {
        // A fraction outside 0..1 means the crosshair center is off the image, so the color and
        // label keep their previous values.
        if (x < 0 || x > 1) return
        if (y < 0 || y > 1) return
        try {
            // Maps the fraction onto bitmap pixels by truncation, so x = 0.3 on a 1000-pixel-wide
            // bitmap reads column 300, whatever the view's on-screen scale.
            val posX = (bitmap.width * x).toInt()
            val posY = (bitmap.height * y).toInt()
            color = bitmap.getPixel(posX, posY)
            // Masking off the alpha byte and padding to six digits drops the alpha pair, e.g.
            // 0xFF3366CC becomes "#3366CC".
            textView.text = String.format("#%06X", 0xFFFFFF and color)
            preview.setBackgroundColor(color)
        } catch (ex: Exception) {
            Log.e(TAG, "detectColor Error ${ex.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eyedropper)

        val toolbar = findViewById<Toolbar>(R.id.tool_bar)!!
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // The caller must supply a "bitmapUri" extra; without it the non-null assertion throws and
        // the activity cannot start.
        val bitmapUri = intent.getParcelableExtra<Uri>("bitmapUri")!!
        bitmap = ImageUtil.loadBitmap(bitmapUri, false)

        preview = findViewById(R.id.header)!!

        textView = findViewById(R.id.textview)!!
        textView.setShadowLayer(4f, 1f, 1f, Color.rgb(12, 12, 12))

        imageView = findViewById(R.id.imageview)!!
        imageView.setBackgroundBitmap(bitmap)
        // Makes the image view measure wider than its container (see onMeasure), which leaves room
        // to pan it under the pointer.
        imageView.scaleFactor = 1.25f

        previewLayout = findViewById(R.id.preview_layout)!!
        previewLayout.imageView = imageView
        // The listener sits on the container rather than the image, so a drag keeps working even
        // after the image has slid away from the finger's start point.
        previewLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                var currentX = event.rawX.toInt()
                var currentY = event.rawY.toInt()

                // Ignore touches near the left edge of the screen
                if(Build.VERSION.SDK_INT >= 31 && currentX < 100) {
                    return false
                }

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // On touch-down it records the image's current position and the raw screen
                        // point as the drag origin, then samples immediately.
                        imageView.currentX = imageView.left
                        imageView.currentY = imageView.top
                        imageView.offsetX = currentX
                        imageView.offsetY = currentY
                        detectColor()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (imageView.scaling) return true

                        imageView.moving = true
                        // Turns the absolute raw position into a delta since the last event: if
                        // the previous raw x was 300 and now it is 320, the image's left edge
                        // moves right by 20.
                        currentX -= imageView.offsetX
                        currentY -= imageView.offsetY
                        imageView.currentX += currentX
                        imageView.currentY += currentY
                        imageView.layout(
                            imageView.currentX,
                            imageView.currentY,
                            imageView.currentX + imageView.measuredWidth,
                            imageView.currentY + imageView.measuredHeight
                        )
                        // Resetting the origin to this event's raw point makes every move
                        // incremental, so deltas never accumulate twice.
                        imageView.offsetX = event.rawX.toInt()
                        imageView.offsetY = event.rawY.toInt()
                        detectColor()
                    }
                    MotionEvent.ACTION_UP -> {
                        imageView.moving = false
                    }
                }
                return true
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.eyedropper, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                val intent = Intent()
                // The picked color is returned as an ARGB int under "color", including its alpha
                // byte even though the label hides it.
                intent.putExtra("color", color)
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A restored instance is closed rather than resumed, so the caller gets no result from it.
        finish()
    }

    /**
     * Draws the crosshair: a translucent dark rounded square with a white plus sign. Every size is
     * derived from the screen width, not from layout attributes.
     */
    class EyedropperPointerView(context: Context) : View(context) {

        private val paint = Paint()
        private val backgroundPaint = Paint()
        private val rect = RectF()
        private var margin = 30f

        init {
            val displayMetrics = Resources.getSystem().displayMetrics
            // On a 1080-pixel-wide screen the pointer is a 172-pixel square with a 6.75-pixel
            // stroke and a margin of about 38.6 pixels.
            val width = (displayMetrics.widthPixels * 0.16f).toInt()
            layoutParams = LinearLayout.LayoutParams(width, width)

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = displayMetrics.widthPixels / 160f
            paint.color = Color.WHITE
            paint.isAntiAlias = true

            backgroundPaint.color = Color.argb(32, 0, 0, 0)

            margin = displayMetrics.widthPixels / 28f
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The corner radius follows the margin, about 23 pixels on a 1080-pixel-wide screen.
            val corner = margin * 0.6f
            rect.left = 0f
            rect.top = 0f
            rect.right = width.toFloat()
            rect.bottom = height.toFloat()
            canvas?.drawRoundRect(rect, corner, corner, backgroundPaint)
            // The two strokes are inset by the margin at each end and are placed half a stroke
            // width before the center, so the arms do not touch the square's edges.
            canvas?.drawLine(margin, (height - paint.strokeWidth) * 0.5f, width - margin, (height - paint.strokeWidth) * 0.5f, paint)
            canvas?.drawLine((width - paint.strokeWidth) * 0.5f, margin, (width - paint.strokeWidth) * 0.5f, height - margin, paint)
        }
    }

    /**
     * Holds the image view and the pointer, and exposes their bounds so the activity can relate
     * the two. Its imageView property must be set before either rect getter is called.
     */
    class EyedropperPreviewLayout(context: Context, attrs: AttributeSet) :
        RelativeLayout(context, attrs) {

        lateinit var imageView: EyedropperImageView
        private val pointer = EyedropperPointerView(context)

        fun getImageViewRect(): Rect {
            return Rect(imageView.left, imageView.top, imageView.right, imageView.bottom)
        }

        fun getPointerRect(): Rect {
            return Rect(pointer.left, pointer.top, pointer.right, pointer.bottom)
        }

        init {
            addView(pointer)
        }

        // Keeps the pointer centered and on top of the image.
        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            super.onLayout(changed, l, t, r, b)

            // Re-centers the pointer after every layout pass, so moving the image never shifts the
            // point where the color is sampled.
            val left = ((width - pointer.width) * 0.5).toInt()
            val top = ((height - pointer.height) * 0.5).toInt()
            pointer.layout(left, top, left + pointer.width, top + pointer.height)
            bringChildToFront(pointer)
        }
    }

    /**
     * Displays the source bitmap and carries the drag state that the activity's touch listener
     * reads and writes.
     */
    class EyedropperImageView(context: Context, attrs: AttributeSet) : StylePreviewLayout(context, attrs) {
        var scaling = false
        var moving = false
        var offsetX = 0
        var offsetY = 0
        var currentX = 0
        var currentY = 0

        var scaleFactor = 1f

        init {
            setLayerType(LAYER_TYPE_HARDWARE, null)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Falls back to the default measurement when no bitmap is set.
            if(backgroundBitmap == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                // The width is the available width times scaleFactor, and the height keeps the
                // bitmap's aspect ratio: an available width of 1080 at 1.25 gives 1350, and a
                // 4000×3000 bitmap then gives a height of 1012.
                val targetWidth = View.MeasureSpec.getSize(widthMeasureSpec) * scaleFactor
                val ratio = 1f * backgroundBitmap.height / backgroundBitmap.width
                val targetHeight = targetWidth * ratio
                setMeasuredDimension(targetWidth.toInt(), targetHeight.toInt())
            }
        }
    }
}
