package com.valnovan.phonto.project

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.valnovan.phonto.R
import com.valnovan.phonto.databinding.ActivityProjectBinding
import com.valnovan.util.DeleteDialog
import com.valnovan.util.ImageUtil
import java.io.File

/**
 * Lists the saved projects as thumbnails. A tap returns RESULT_OK with the "projectID" to open; a
 * long press deletes a project. Every result carries "removedProjectIDList", the IDs deleted here.
 */
class ProjectActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProjectBinding
    private lateinit var adapter: ProjectAdapter
    private val removedProjectIDList = ArrayList<String>()

    /** ID of the project open in the editor, or null. */
    private var editingProjectID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProjectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.toolBar.setNavigationOnClickListener { finish() }

        editingProjectID = intent.getStringExtra("projectID")

        // Laid out as ImageActivity's grid: two columns, or three on screens wider than 1500px (as
        // the thumbnail size), with equal padding around them.
        val metrics = Resources.getSystem().displayMetrics
        val dp = metrics.widthPixels / metrics.density
        val padding = (metrics.density * (if (dp >= 600) 18 else 10) + 0.5f).toInt()
        val column = if (metrics.widthPixels > 1500) 3 else 2
        binding.grid.setPadding(padding, 0, padding, 0)
        binding.grid.numColumns = column
        binding.grid.columnWidth = (metrics.widthPixels - padding * (column + 1)) / column

        adapter = ProjectAdapter(this, loadProjectDirs())
        binding.grid.adapter = adapter
        binding.grid.setOnItemClickListener { _, _, position, _ ->
            val projectDir = adapter.getItem(position) ?: return@setOnItemClickListener
            val intent = Intent()
            intent.putExtra("projectID", projectDir.name)
            intent.putStringArrayListExtra("removedProjectIDList", removedProjectIDList)
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.grid.setOnItemLongClickListener { _, _, position, _ ->
            showDeleteConfirmDialog(position)
            true
        }
        updateTextView()
    }

    /**
     * Project folders that hold a thumbnail, most recently saved first.
     */
    private fun loadProjectDirs(): ArrayList<File> {
        val dirs = ProjectManager.getPhontoProjectsDir(this).listFiles { file ->
            file.isDirectory && File(file, ProjectManager.THUMBNAIL_FILE_NAME).exists()
        } ?: emptyArray()
        val list = ArrayList<File>(dirs.asList())
        list.sortByDescending { File(it, ProjectManager.THUMBNAIL_FILE_NAME).lastModified() }
        return list
    }

    private fun showDeleteConfirmDialog(position: Int) {
        val projectDir = adapter.getItem(position) ?: return
        val projectID = projectDir.name
        // Deleting the project open in the editor gets its own warning.
        val messageId = if (projectID == editingProjectID) {
            R.string.confirm_remove_editing_project
        } else {
            R.string.confirm_remove_project
        }

        val thumbnailView = AppCompatImageView(this)
        val params = LinearLayout.LayoutParams(260, 260)
        params.setMargins(0, 68, 0, 68)
        thumbnailView.layoutParams = params
        thumbnailView.setImageBitmap(
            ImageUtil.loadBitmap(Uri.fromFile(File(projectDir, ProjectManager.THUMBNAIL_FILE_NAME)), 320, 320, false)
        )

        DeleteDialog(this, messageId, thumbnailView) { _, _ ->
            ProjectManager(this, projectID).delete(this)
            adapter.remove(projectDir)
            removedProjectIDList.add(projectID)
            // Back and the toolbar's up button finish with this result.
            val intent = Intent()
            intent.putStringArrayListExtra("removedProjectIDList", removedProjectIDList)
            setResult(RESULT_CANCELED, intent)
            updateTextView()
        }.show()
    }

    /** Shows the hint only while there is no project. */
    private fun updateTextView() {
        if (adapter.count == 0) {
            binding.textview.setText(R.string.saved_project_appear_here)
            binding.textview.visibility = View.VISIBLE
        } else {
            binding.textview.visibility = View.GONE
        }
    }

    /**
     * A square, centre-cropped thumbnail cell as wide as its grid column.
     */
    class ProjectImageView(context: Context) : AppCompatImageView(context) {
        init {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }
}
