/*
 * Manages one saved project, named by projectID, as a directory under Phonto/.projects in the
 * app's external files folder plus a record kept through ProjectSQLiteHelper. updateProject
 * snapshots a PreviewLayout into a serializable Project, copies each image item's source and
 * resized files into the directory, deletes IMAGE-ITEM files no longer used, then inserts or
 * updates the record. Project stores text and image items with positions relative to the layout's
 * image view, and loadViews rebuilds live views from that snapshot. delete removes the directory
 * and then the record.
 */
package com.valnovan.phonto.project

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Environment
import android.util.Log
import androidx.core.graphics.BlendModeCompat
import com.valnovan.phonto.PreviewLayout
import com.valnovan.phonto.TextImageView
import com.valnovan.phonto.TextStyleTemplate
import com.valnovan.phonto.TextTransition
import com.valnovan.phonto.font.MyFont
import com.valnovan.phonto.item.ImageItemView
import com.valnovan.util.ImageUtil
import java.io.File
import java.io.Serializable
import java.util.Date
import kotlin.math.roundToInt

/**
 * projectID doubles as the directory name under getPhontoProjectsDir.
 */
class ProjectManager(private val context: Context, val projectID: String) {

    fun exists(): Boolean {
        return directory.exists()
    }

    /**
     * Returns the same directory whether or not it had to be created; mkdirs also creates any
     * missing parent folders.
     */
    fun createDirectory(): File {
        val directory = directory
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }

    fun getMediaFile(): File {
        return File(directory, mediaFileName)
    }

    val thumbnailFile: File
        get() {
            return File(directory, THUMBNAIL_FILE_NAME)
        }

    /**
     * Returns true whenever the destination exists afterwards, including when an earlier media
     * file was already there: copyFile never overwrites, so that older file is kept.
     */
    fun copyMediaFile(srcFile: File): Boolean {
        createDirectory()
        val destFile = File(directory, mediaFileName)
        copyFile(srcFile, destFile)
        return destFile.exists()
    }

    /**
     * Copies only when the destination is absent and the source present; otherwise nothing
     * happens, so repeated saves keep files already copied.
     */
    private fun copyFile(srcFile: File, destFile: File) {
        if (!destFile.exists() && srcFile.exists()) {
            srcFile.copyTo(destFile)
        }
    }

    fun getProject(context: Context): Project? {
        return ProjectSQLiteHelper(context).findByProjectID(projectID)
    }

    /**
     * The IMAGE-ITEM listing is taken before any copying, so files copied in this call are never
     * candidates for deletion; only files present beforehand and not named by a current item are
     * removed.
     */
    fun updateProject(context: Context, previewLayout: PreviewLayout): Boolean {
        // The snapshot is taken here, before each item's projectID is reassigned below.
        val project = Project(projectID, previewLayout)
        var updated = false
        val projectDir = createDirectory()
        val oldFiles = ArrayList<String>()
        val newFiles = ArrayList<String>()
        // The !! throws if the directory listing cannot be read.
        for (f in projectDir.list()!!) {
            // Only names starting with IMAGE-ITEM are candidates for deletion, so the thumbnail
            // and the media file are left alone.
            if (f.startsWith("IMAGE-ITEM")) {
                oldFiles.add(f)
            }
        }
        for (itemView in previewLayout.itemViews) {
            val imageFile = itemView!!.getImageFile(context)
            val resizedFile = itemView.getResizedFile(context)
            copyFile(imageFile, File(projectDir, imageFile.name))
            copyFile(resizedFile, File(projectDir, resizedFile.name))
            newFiles.add(imageFile.name)
            newFiles.add(resizedFile.name)
            itemView.projectID = projectID
        }
        for (oldFile in oldFiles) {
            if (!newFiles.contains(oldFile)) {
                Log.d("PROJECT", "Removing unused file... $oldFile")
                File(projectDir, oldFile).delete()
            }
        }
        val updatedID = ProjectSQLiteHelper(context).insertOrUpdate(project)
        // A negative ID counts as failure: -1 leaves updated false even though files were already
        // copied and pruned above.
        if (updatedID >= 0) {
            updated = true
        }
        return updated
    }

    fun delete(context: Context) {
        ImageUtil.deleteDirectory(directory)
        ProjectSQLiteHelper(context).deleteItem(projectID)
    }

    val directory: File
        get() {
            return File(
                getPhontoProjectsDir(
                    context
                ), projectID
            )
        }

    class Project(projectID: String, layout: PreviewLayout) : Serializable {
        private val projectID: String
        private val projectTextImageViews = ArrayList<ProjectTextImageView?>()
        private val projectItemViews = ArrayList<ProjectImageItemView?>()
        private val imageViewWidth: Int
        private val imageViewHeight: Int

        @Transient
        var createdAt: Date? = null

        @Transient
        var updatedAt: Date? = null
        fun getProjectID(): String {
            return projectID
        }

        /**
         * Scale is the current image view width over the saved width. For example, saved at 1000
         * px and restored into 500 px gives 0.5, so an item with relativeX 200 lands at left + 100
         * and its sizeScale halves. Vertical offsets use the same width-based ratio.
         */
        fun loadViews(context: Context, layout: PreviewLayout) {
            val imageViewRect = layout.imageViewRect
            val scale = 1f * imageViewRect.width() / imageViewWidth
            val projectID = projectID
            for (itemView in projectItemViews) {
                val item = ImageItemView(context, itemView!!.itemId, null)
                item.projectID = projectID
                item.bitmap = item.loadResizedBitmap(context)
                item.sizeScale = itemView!!.sizeScale * scale
                item.currentX = imageViewRect.left + (itemView!!.relativeX * scale).roundToInt()
                item.currentY = imageViewRect.top + (itemView!!.relativeY * scale).roundToInt()
                item.paintAlpha = itemView!!.alpha
                item.setRotation(itemView!!.rotation)
                item.setBlendMode(itemView!!.blendMode)
                // Image items whose bitmap file is gone are skipped, while every text view is
                // added.
                if (item.bitmapExists(context)) {
                    layout.addView(item)
                    layout.itemViews.add(item)
                }
            }
            for (imageView in projectTextImageViews) {
                val textImageView = TextImageView(
                    context, imageView!!.plainText
                )
                textImageView.setTextSizeScale(imageView.textSizeScale * scale)
                textImageView.setTextAlign(imageView.textAlign)
                textImageView.font = MyFont.getFont(
                    context,
                    imageView.familyName,
                    imageView.fontType,
                    imageView.fontFilePath
                )
                textImageView.updateStyle(imageView.textStyleTemplate, scale)
                textImageView.currentX = imageViewRect.left + (imageView.relativeX * scale).roundToInt()
                textImageView.currentY = imageViewRect.top + (imageView.relativeY * scale).roundToInt()
                textImageView.rotation = imageView.rotation
                textImageView.isVertical = imageView.vertical
                // Snapshots without a transition get a default TextTransition, so every restored
                // text view has one.
                var transition = imageView!!.transition
                if (transition == null) {
                    transition = TextTransition()
                }
                textImageView.setTransition(transition)
                layout.addView(textImageView)
                layout.textImageViews.add(textImageView)
            }
        }

        /**
         * Positions are stored relative to the image view's top-left: a view at currentX 350 with
         * image view left 50 saves relativeX 300.
         */
        init {
            this.projectID = projectID
            for (imageView in layout.textImageViews) {
                val projectImageView =
                    ProjectTextImageView(imageView)
                projectImageView.relativeX = imageView.currentX - layout.imageView.left
                projectImageView.relativeY = imageView.currentY - layout.imageView.top
                projectTextImageViews.add(projectImageView)
            }
            for (itemView in layout.itemViews) {
                val projectItemView =
                    ProjectImageItemView(itemView)
                projectItemView.relativeX = itemView!!.currentX - layout.imageView.left
                projectItemView.relativeY = itemView!!.currentY - layout.imageView.top
                projectItemViews.add(projectItemView)
            }
            // Captured at save time so loadViews can compare this width with the layout it
            // restores into.
            imageViewWidth = layout.imageView.width
            imageViewHeight = layout.imageView.height
        }

        companion object {
            private const val serialVersionUID = 1L
            private const val TAG = "Project"
        }
    }

    /**
     * Snapshot of an ImageItemView; currentX and currentY keep absolute positions, while relativeX
     * and relativeY are filled in afterwards by Project's init.
     */
    class ProjectImageItemView(v: ImageItemView) : Serializable {
        val itemId: Int
        val sizeScale: Float
        val currentX: Int
        val currentY: Int
        val alpha: Int
        val rotation: Float
        var relativeX: Int = 0
        var relativeY: Int = 0
        var blendMode: BlendModeCompat?

        companion object {
            private const val serialVersionUID = 1L
        }

        init {
            itemId = v.getItemId()
            sizeScale = v.sizeScale
            currentX = v.currentX
            currentY = v.currentY
            alpha = v.paintAlpha
            rotation = v.rotation
            blendMode = v.blendMode
        }
    }

    /**
     * The font is kept as family name, type and file path, which loadViews passes to
     * MyFont.getFont to resolve it again; construction throws if the view has no font.
     */
    class ProjectTextImageView(v: TextImageView) : Serializable {
        val plainText: String?
        val textSizeScale: Float
        val textAlign: Paint.Align?
        val familyName: String?
        val fontType: Int
        val fontFilePath: String?
        val textStyleTemplate: TextStyleTemplate
        val rotation: Float
        val currentX: Int
        val currentY: Int
        var relativeX: Int = 0
        var relativeY: Int = 0
        val vertical: Boolean
        /**
         * May be null; loadViews substitutes a default transition on restore.
         */
        val transition: TextTransition?

        companion object {
            private const val serialVersionUID = 1L
        }

        init {
            plainText = v.getText()
            textSizeScale = v.currentTextSizeScale
            textAlign = v.textAlign
            familyName = v.font!!.familyName
            fontType = v.font!!.fontType
            fontFilePath = v.font!!.fontFilePath
            textStyleTemplate = TextStyleTemplate(v)
            currentX = v.currentX
            currentY = v.currentY
            rotation = v.rotation
            vertical = v.isVertical
            transition = v.getTransition()
        }
    }

    companion object {
        const val TAG = "ProjectManager"
        private const val PROJECT_DIR_NAME = "Phonto"
        const val THUMBNAIL_FILE_NAME = "thumbnail.jpg"
        private const val IMAGE_FILE_NAME = "image.png"
        private const val VIDEO_FILE_NAME = "video.mp4"

        @JvmStatic
        val projectDirName: String
            get() {
                return PROJECT_DIR_NAME
            }

        /**
         * Every project's media file, both when copying and when looking it up, is named
         * image.png.
         */
        val mediaFileName: String
            get() {
                return IMAGE_FILE_NAME
            }

        /**
         * IDs are millisecond timestamps, so two calls within the same millisecond return the same
         * ID.
         */
        @JvmStatic
        fun generateProjectID(): String {
            return System.currentTimeMillis().toString()
        }

        /**
         * Sits under the app-specific external files directory, which needs no storage permission
         * and is cleared when the app is uninstalled.
         */
        @JvmStatic
        fun getPhontoProjectsDir(context: Context): File {
            return File(context.getExternalFilesDir(null), projectDirName + File.separator + ".projects")
        }

        /**
         * Where projects were kept before Android 10: Phonto/.projects on shared external storage.
         */
        @JvmStatic
        fun getLegacyPhontoProjectsDir(): File {
            return File(Environment.getExternalStorageDirectory(), projectDirName + File.separator + ".projects")
        }

        /**
         * Uses the whole device display from system resources. Wider than 1500 px gives a third,
         * otherwise half: 1080 px gives 540, 1600 px gives 532 after truncation.
         */
        @JvmStatic
        fun getDesiredThumbnailWidth(): Int {
            val metrics = Resources.getSystem().displayMetrics
            return (metrics.widthPixels * if (metrics.widthPixels > 1500) 0.333 else 0.5).toInt()
        }
    }
}
