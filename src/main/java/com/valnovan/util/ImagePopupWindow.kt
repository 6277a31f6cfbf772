/*
 * Shows a bitmap scaled to fit and centred in a full-screen black popup. The init block puts an
 * image view in a LinearLayout and wraps it in an animated PopupWindow, and a tap on the layout
 * dismisses it. Callers may add a long-click handler before calling showAtLocation.
 */
package com.valnovan.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import com.valnovan.phonto.R

class ImagePopupWindow (context: Context, bitmap: Bitmap) {

    private val layout: LinearLayout = LinearLayout(context)
    private val popup: PopupWindow

    init {
        // リニアレイアウト (背景はフル画面の黒、中身はセンタリング)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f)
        layout.layoutParams = layoutParams
        layout.setBackgroundColor(Color.BLACK)
        layout.gravity = Gravity.CENTER

        // ImageView
        val view = AppCompatImageView(context)
        view.layoutParams = layoutParams
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setImageBitmap(bitmap)
        layout.addView(view)

        // PopupWindow
        popup = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popup.animationStyle = R.style.popup_window_animation

        // 画像クリックでクローズ
        layout.setOnClickListener{ popup.dismiss() }
    }

    fun setOnLongClickListener(listener: View.OnLongClickListener) {
        layout.setOnLongClickListener(listener)
    }

    fun showAtLocation(v: View) {
        // The anchor view only supplies the window token; full-screen size and zero offsets make
        // the popup cover the screen.
        popup.showAtLocation(v, Gravity.CENTER, 0, 0)
    }
}
