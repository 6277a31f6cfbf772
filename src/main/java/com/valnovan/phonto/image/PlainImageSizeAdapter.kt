/*
 * Supplies a RecyclerView with a fixed list of image size presets grouped under section headers,
 * and passes the chosen width and height to a listener when a body row is tapped. The list is
 * built once in init, including sizes taken from the system display metrics. The view type stored
 * in each entry decides which holder and layout are created and bound. Body rows draw a thumbnail
 * through PlainImageSizeView, which fits a filled rectangle of the preset's aspect ratio inside a
 * border, or shows a settings icon when both dimensions are zero.
 */
package com.valnovan.phonto.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.valnovan.phonto.R
import java.util.EventListener

class PlainImageSizeAdapter(private val context: Context, private val itemClickListener: ImageSizeClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only while the adapter is attached; click handlers use it to map a row view back to its
     * position, and clicks do nothing while it is null.
     */
    private var mRecyclerView: RecyclerView? = null
    private lateinit var items: Array<PlainImageSize>

    companion object {
        const val TAG = "PlainImageSizeAdapter"
        const val HEADER = 0
        const val BODY = 1
    }

    init {
        // Read once here, so the device entries keep the sizes present at construction. For a
        // 1080x2340 display, the last two entries become 2340x2160 and 2160x2340.
        val displayMetrics = Resources.getSystem().displayMetrics
        // The first entry is a body row of 0x0, which the size view draws as the custom icon and
        // which reports 0, 0 on click. Headers also carry 0x0, but their holders get no click
        // listener.
        val items = arrayOf(
                PlainImageSize(context.getString(R.string.custom), 0, 0),
                PlainImageSize(context.getString(R.string.social_media), 0, 0, HEADER),
                PlainImageSize("Instagram\nStories", 1080, 1920),
                PlainImageSize("Facebook\nCover", 820, 461),
                PlainImageSize("Twitter\nHeader", 1500, 500),

                PlainImageSize(context.getString(R.string.square), 0, 0, HEADER),
                PlainImageSize(null, 1024, 1024),
                PlainImageSize(null, 2048, 2048),

                PlainImageSize("3:4", 0, 0, HEADER),
                PlainImageSize(null, 1024, 1365),
                PlainImageSize(null, 2048, 2730),
                PlainImageSize(null, 1365, 1024),
                PlainImageSize(null, 2730, 2048),

                PlainImageSize("2:3", 0, 0, HEADER),
                PlainImageSize(null, 1024, 1536),
                PlainImageSize(null, 2048, 3072),
                PlainImageSize(null, 1536, 1024),
                PlainImageSize(null, 3072, 2048),

                PlainImageSize("9:16", 0, 0, HEADER),
                PlainImageSize(null, 1080, 1920),
                PlainImageSize(null, 1920, 1080),

                PlainImageSize(context.getString(R.string.this_device), 0, 0, HEADER),
                PlainImageSize(null, displayMetrics.widthPixels, displayMetrics.heightPixels),
                PlainImageSize(null, displayMetrics.heightPixels, displayMetrics.widthPixels),
                PlainImageSize(null, displayMetrics.heightPixels, 2 * displayMetrics.widthPixels),
                PlainImageSize(null, 2 * displayMetrics.widthPixels, displayMetrics.heightPixels)
        )

        this.items = items
    }

    override fun getItemId(position: Int): Long {
        // The position works as a stable id because the list never changes after init.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Header entries pass HEADER explicitly, and every other entry gets the BODY default.
        return items[position].viewType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder.itemViewType) {
            HEADER -> (holder as ImageSizeHeaderHolder).label.text = item.title
            BODY -> {
                (holder as ImageSizeHolder).run {
                    // Untitled rows show their dimensions instead, e.g. "1024x1365".
                    item.title?.let {
                        label.text = item.title
                    } ?: run {
                        label.text = item.width.toString() + "x" + item.height
                    }

                    sizeView.imageWidth = item.width
                    sizeView.imageHeight = item.height
                    // A recycled holder may still show the previous row's drawing, so a redraw is
                    // requested after the new dimensions are set.
                    sizeView.invalidate()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == HEADER) {
            ImageSizeHeaderHolder(inflater.inflate(R.layout.plain_image_size_header, parent, false))
        } else {
            ImageSizeHolder(inflater.inflate(R.layout.plain_image_size_content, parent, false))
                    .also {
                        // The listener is attached once per holder when it is created. The
                        // position is looked up at click time, so a recycled holder reports the
                        // row it currently shows.
                        it.itemView.setOnClickListener {
                            mRecyclerView?.run {
                                val position = getChildAdapterPosition(it)
                                // NO_POSITION means the view is not bound to a current adapter
                                // position, such as during removal or a pending layout, and the
                                // click is dropped.
                                if (position != RecyclerView.NO_POSITION) {
                                    val item = items[position]
                                    itemClickListener.onItemClick(item.width, item.height)
                                }
                            }
                        }
                    }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    data class PlainImageSize(var title: String?, val width: Int, val height: Int, val viewType: Int = BODY)

    interface ImageSizeClickListener : EventListener {
        fun onItemClick(width: Int, height: Int)
    }

    inner class ImageSizeHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws at holder creation if the inflated layout lacks this id.
         */
        val sizeView: PlainImageSizeView = view.findViewById(R.id.sizeview)!!
        val label: AppCompatTextView = view.findViewById(R.id.textview)!!
    }

    inner class ImageSizeHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: AppCompatTextView = view.findViewById(R.id.textview)!!
    }

    class PlainImageSizeView : View {
        private val paint = Paint()
        var imageWidth: Int = 0
        var imageHeight: Int = 0

        val rect = RectF()

        constructor(context: Context) : super(context) {}


        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}


        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1.0f
            paint.color = Color.rgb(108, 108, 108)

            // The border is inset by the stroke width on every side so the lines stay within the
            // view bounds.
            val strokeStartX = paint.strokeWidth
            val strokeStartY = paint.strokeWidth
            val strokeEndX = width.toFloat() - paint.strokeWidth
            val strokeEndY = height.toFloat() - paint.strokeWidth

            // Four line segments of four coordinates each, drawn in order: left, bottom, right and
            // top edges.
            val pts = floatArrayOf(strokeStartX, strokeStartY, strokeStartX, strokeEndY,
                    strokeStartX, strokeEndY, strokeEndX, strokeEndY,
                    strokeEndX, strokeEndY, strokeEndX, strokeStartY,
                    strokeEndX, strokeStartY, strokeStartX, strokeStartY)

            canvas?.drawLines(pts, paint)

            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(232, 232, 232)

            // Only the custom entry has both dimensions zero among the body rows.
            if (imageWidth == 0 && imageHeight == 0) {
                // For custom
                val d = context.getDrawable(R.drawable.ic_settings_24px) as VectorDrawable

                val RATIO = 0.42f
                // The icon is scaled to 42% of each view dimension, and the next line centres it
                // by offsetting half the leftover space.
                val bitmap = d.toBitmap((width * RATIO).toInt(), (height * RATIO).toInt())
                canvas!!.drawBitmap(bitmap, 0.5f * (width - bitmap.width), 0.5f * (height - bitmap.height), paint)

            } else {

                if (imageWidth > imageHeight) {
                    // For a landscape preset the rectangle spans the full width and its height is
                    // scaled. For 1500x500 in a 90x90 view, the height is 30, so top is 30 and
                    // bottom is 60.
                    val newWidth = 1.0f * imageHeight / imageWidth * width

                    rect.left = 0f
                    rect.top = 0.5f * (height - newWidth)
                    rect.right = width.toFloat()
                    rect.bottom = height - 0.5f * (height - newWidth)

                } else {
                    // For portrait and square presets the rectangle spans the full height and its
                    // width is scaled. For 1024x1536 in a 90x90 view, the width is 60, so left is
                    // 15 and right is 75.
                    val newWidth = 1.0f * imageWidth / imageHeight * height

                    rect.left = 0.5f * (width - newWidth)
                    rect.top = 0f
                    rect.right = width - 0.5f * (width - newWidth)
                    rect.bottom = height.toFloat()
                }
                canvas?.drawRect(rect, paint)
            }
        }
    }
}
