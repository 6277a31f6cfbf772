/*
 * Lets the user pick an image size from a grid filled by PlainImageSizeAdapter and returns it to
 * the caller as "width" and "height" extras with RESULT_OK. An item reporting 0×0 opens a dialog
 * where the user types a custom size, which is clamped to between 1 and 4000 on each side before
 * being returned. An instance recreated from saved state closes right away.
 */
package com.valnovan.phonto.image

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnovan.phonto.R
import java.math.BigInteger

class PlainImageSizeActivity : AppCompatActivity(), PlainImageSizeAdapter.ImageSizeClickListener {

    /**
     * Reads decimal text of any length and clamps it to the Int range, so "99999999999" gives
     * Int.MAX_VALUE instead of overflowing.
     */
    private fun toIntSaturated(text: String): Int =
        text.toBigInteger().coerceIn(BigInteger.valueOf(Int.MIN_VALUE.toLong()), BigInteger.valueOf(Int.MAX_VALUE.toLong())).toInt()

    /**
     * Ends the activity with both dimensions in the result Intent. The toolbar's back navigation
     * finishes without a result.
     */
    private fun finish(width: Int, height: Int) {
        val data = Intent()
        data.putExtra("width", width)
        data.putExtra("height", height)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_plain_image_size)
        val toolBar = findViewById<Toolbar>(R.id.tool_bar)!!
        setSupportActionBar(toolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        toolBar.setNavigationOnClickListener {
            finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.setHasFixedSize(true)
        val adapter = PlainImageSizeAdapter(this, this)
        recyclerView.adapter = adapter
        // The grid has four columns. View type 0 spans the whole row, like a header, type 1 takes
        // one cell, and any other type returns -1.
        val layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> 4
                    1 -> 1
                    else -> -1
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        // Uses the whole screen's width in raw pixels, so screens at least 1800 px wide get 180 px
        // of side padding.
        val dm = Resources.getSystem().displayMetrics
        val width = dm.widthPixels
        if (width >= 1800) {
            recyclerView.setPadding(180, 0, 180, 32)
        }
    }

    override fun onItemClick(width: Int, height: Int) {
        // A 0×0 item means the size is custom, and any other size is returned at once.
        if (width == 0 && height == 0) {
            val context = this
            val inflater = LayoutInflater.from(context).inflate(R.layout.plain_image_custom_size, null)
            val et1 = inflater.findViewById<AppCompatEditText>(R.id.width)!!
            val et2 = inflater.findViewById<AppCompatEditText>(R.id.height)!!
            val builder = AlertDialog.Builder(context)
            builder.setPositiveButton(R.string.done) {
                    // The result is delivered 300 ms after Done on the main looper. If either
                    // field is empty or not positive, nothing happens and the activity stays open.
                    _, _ -> Handler(Looper.getMainLooper()).postDelayed({
                if (et1.text!!.isNotEmpty() && et2.text!!.isNotEmpty()) {
                    var width = toIntSaturated(et1.text.toString())
                    var height = toIntSaturated(et2.text.toString())
                    if (width > 0 && height > 0) {
                        // Caps each side independently. For example, 5000 × 300 becomes 4000 ×
                        // 300.
                        if (width > 4000) width = 4000
                        if (height > 4000) height = 4000
                        finish(width, height)
                    }
                }
            }, 300)
            }
            builder.setNegativeButton(R.string.cancel, null)
            builder.setView(inflater)
            val dialog: AlertDialog = builder.create()
            dialog.setOnShowListener {
                et1.requestFocus()
                // Forces the soft keyboard open for the numeric fields, with the width field
                // focused.
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            dialog.show()
        }else finish(width, height)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Close instead of showing a restored instance
        super.onRestoreInstanceState(savedInstanceState)
        finish()
    }

    companion object {
        const val TAG = "PlainImageSizeActivity"
    }
}
