/*
 * Feeds a RecyclerView with pattern previews. Each cell is a square LinearLayout wrapping a
 * ThemeObjectImageView, each bind draws the pattern ID at that position in near-white on dark
 * grey, and a tap passes the tapped view to the listener.
 */
package com.valnovan.phonto.image

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valnovan.phonto.R
import java.util.EventListener

class ThemePatternAdapter(
        private val context: Context,
        private val patterns: Array<Int>,
        private val listener: OnItemSelectedListener) : RecyclerView.Adapter<ThemePatternAdapter.ThemeObjectViewHolder>(), View.OnClickListener {

    companion object {
        private val TAG = ThemePatternAdapter::class.java.simpleName
    }

    private val desiredHeight: Int

    init {
        val scale = Resources.getSystem().displayMetrics.density
        // Converts 64 dp to pixels using system density and rounds half up: a density of 2.0 gives
        // 128.5, which is stored as 128.
        this.desiredHeight = (64 * scale + 0.5f).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeObjectViewHolder {

        // Using the same size for width and height makes the cells square; the padding below is in
        // raw pixels, not dp.
        val param = LinearLayout.LayoutParams(desiredHeight, desiredHeight, 1.0f)

        val layout = LinearLayout(context)
        layout.layoutParams = param
        layout.setPadding(10, 10, 10, 10)

        val imageView = ThemeObjectImageView(context)
        imageView.id = R.id.theme_object_adapter_image
        // Only the image view gets this listener, which is what lets onClick cast its argument to
        // ThemeObjectImageView.
        imageView.setOnClickListener(this)

        imageView.setBackgroundColor(0xff404040.toInt())
        imageView.setLineColor(Color.TRANSPARENT)

        layout.addView(imageView)

        return ThemeObjectViewHolder(layout)
    }

    override fun onBindViewHolder(holder: ThemeObjectViewHolder, position: Int) {

        // A new ThemeObject is built on every bind, so the recycled view's previous pattern is
        // replaced.
        val themeObject = ThemeObject(patterns[position])
        themeObject.themeColor.setColor(0xfffdfdfd.toInt())

        holder.imageView.setThemeObject(themeObject)
        holder.imageView.invalidate()
    }

    override fun getItemCount(): Int {
        return patterns.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Linear search for the first index holding id. A null id, or one not in the array, returns 0,
     * the same result as a match at the first position.
     */
    fun getPosition(id: Int?): Int {
        for (i in patterns.indices) {
            if (id != null && patterns[i] == id) {
                return i
            }
        }
        return 0
    }

    override fun onClick(v: View) {
        val colorImageView = v as ThemeObjectImageView
        // The listener receives the view itself, not a position or ID.
        listener.onItemSelected(colorImageView)
    }

    interface OnItemSelectedListener : EventListener {

        fun onItemSelected(v: ThemeObjectImageView)
    }

    class ThemeObjectViewHolder(
            v: View
    ) : RecyclerView.ViewHolder(v) {

        var imageView: ThemeObjectImageView

        init {
            // This lookup depends on onCreateViewHolder having given the image view this id.
            this.imageView = v.findViewById<View>(R.id.theme_object_adapter_image) as ThemeObjectImageView
        }
    }

}
