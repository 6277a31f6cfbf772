/*
 * Saves a project on the IO dispatcher and then reports the outcome on the activity. Progress is
 * hidden only after the write returns, and a null bitmap is treated as a failed save. loadFromSdk
 * passes an ad request straight to the SDK object's a call and returns whatever it yields.
 */
package unnamed

import ads_mobile_sdk.uh3
import android.graphics.Bitmap
import com.valnovan.phonto.PhontoActivity
import com.valnovan.phonto.PreviewLayout
import com.valnovan.phonto.R
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes the project on the IO dispatcher and reports the result; on failure the project is removed unless it is kept.
internal suspend fun saveProject(
    activity: PhontoActivity,
    keepOnFailure: Boolean,
    project: ProjectEntry,
    layout: PreviewLayout,
    bitmap: Bitmap?,
    file: File
) {
    // The cast lets the task object act as the withContext block.
    @Suppress("UNCHECKED_CAST")
    val savedBitmap: Bitmap? = withContext(
        Dispatchers.IO,
        ProjectFileTask(layout, bitmap, project, file, null, 1.toByte()) as suspend CoroutineScope.() -> Bitmap?
    )
    activity.hideProgress()
    if (savedBitmap != null) {
        PhontoActivity.showMessage(activity, R.string.project_saved, 0, null, ActivityCallback(activity, 9.toByte()), 6)
    } else {
        PhontoActivity.showMessage(activity, R.string.general_error, 0, null, null, 30)
        // Rollback removes the project directory first and then its row in the projects table,
        // matched by project_id. use closes the database afterwards, even if the delete throws.
        if (!keepOnFailure) {
            FileUtil.delete(project.directory())
            val projectDatabase = ProjectDatabase(project.context, 1.toByte())
            val projectId: String = project.projectId
            projectDatabase.database.use {
                it.delete("projects", "project_id = ?", arrayOf(projectId))
            }
        }
    }
}

internal suspend fun loadFromSdk(
    sdk: uh3,
    config: AdRequestConfig,
    adUnitId: String,
    adString: String,
    requestId: UUID,
    enabled: Boolean
): Any? {
    // The result is returned unchanged, so its type depends entirely on the SDK.
    return sdk.a(config, adUnitId, adString, requestId, enabled)
}
