/*
 * Supplies grid cells for a list of project directories, each cell a
 * ProjectActivity.ProjectImageView showing that directory's thumbnail, reusing the recycled view
 * when one is passed in.
 */
package com.valnovan.phonto.project

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import java.io.File

class ProjectAdapter(private val context: Context, objects: ArrayList<File>) :
    ArrayAdapter<File>(context, 0, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is cast straight to ProjectImageView, so the grid must only ever
        // hand back views this adapter created.
        val view = (convertView ?: ProjectActivity.ProjectImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }) as ProjectActivity.ProjectImageView

        val thumbnailFile = File(getItem(position), ProjectManager.THUMBNAIL_FILE_NAME)
        val options = BitmapFactory.Options()
        // RGB_565 stores two bytes per pixel instead of four, halving the memory each thumbnail
        // takes; it has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        val bitmap = BitmapFactory.decodeFile(thumbnailFile.path, options)
        // decodeFile returns null for a missing or unreadable thumbnail, and the view is then
        // cleared.
        if (bitmap != null) {
            view.setImageBitmap(bitmap)
        } else {
            view.setImageBitmap(null)
        }

        return view
    }

    companion object {
        const val TAG = "ProjectAdapter"
    }
}
