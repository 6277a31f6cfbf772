/*
 * Runs one of ten coroutine bodies chosen by caseIndex, and each body is a small resumable state
 * machine. invoke builds a fresh instance through create and then calls invokeSuspend with Unit.
 * invokeSuspend uses the invoked flag to tell a first entry from a resumption. On first entry it
 * sets the flag and starts the one awaited call, returning t00.COROUTINE_SUSPENDED if that call
 * returns it; on re-entry it treats result as the awaited value. Cases 2, 4, 5, 6 and 7 load a
 * font list or a bitmap through rp2.V and then update the activity's preview, menu and load
 * callbacks.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.valnovan.phonto.PhontoActivity
import com.valnovan.phonto.PreviewLayout
import com.valnovan.phonto.R
import com.valnovan.phonto.font.FontActivity
import com.valnovan.phonto.image.ThemeManager
import com.valnovan.phonto.project.ProjectManager.Project
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.ArrayList
import java.util.Date

/**
 * Suspend lambda shared by several coroutine blocks; [caseIndex] selects the block to run.
 */
class PhontoActionCoroutine(
    var receiver: Any?,
    val argument: Any?,
    completion: uz?,
    val caseIndex: Byte
) : hh2(2, completion), rq0 {
    /**
     * Set just before the single awaited call. A later invokeSuspend that finds it true is a
     * resumption, so the body uses result instead of starting the call a second time.
     */
    var invoked = false

    /**
     * Leaves receiver null; create uses this form for cases 0, 1 and 8 and then fills receiver
     * with the value passed to create.
     */
    constructor(argument: Any?, completion: uz?, caseIndex: Byte) : this(null, argument, completion, caseIndex)

    /**
     * Cases 0, 1 and 8 take their receiver from value; every other case copies this instance's
     * receiver and ignores value. Any caseIndex outside 0..8 yields a case-9 instance.
     */
    override fun create(completion: uz, value: Any?): uz = when (caseIndex.toInt()) {
        0 -> PhontoActionCoroutine(argument, completion, 0)
            .also { it.receiver = value }
        1 -> PhontoActionCoroutine(argument, completion, 1)
            .also { it.receiver = value }
        2 -> PhontoActionCoroutine(receiver, argument, completion, 2)
        3 -> PhontoActionCoroutine(receiver, argument, completion, 3)
        4 -> PhontoActionCoroutine(receiver, argument, completion, 4)
        5 -> PhontoActionCoroutine(receiver, argument, completion, 5)
        6 -> PhontoActionCoroutine(receiver, argument, completion, 6)
        7 -> PhontoActionCoroutine(receiver, argument, completion, 7)
        8 -> PhontoActionCoroutine(argument, completion, 8)
            .also { it.receiver = value }
        else -> PhontoActionCoroutine(receiver, argument, completion, 9)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A new instance per call keeps invoked and receiver from carrying over between runs; p2
        // is the completion and p1 becomes the receiver for cases 0, 1 and 8.
        val cnt = create(p2 as uz, p1) as PhontoActionCoroutine
        return cnt.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex.toInt()) {
            0 -> {
                if (invoked) {
                    q03.N(result)
                    return Unit
                }
                q03.N(result)
                val scope = receiver as lw1
                // Receiver is cleared before awaiting; the resumption path returns early and never
                // reads it again.
                receiver = null
                invoked = true
                if ((argument as cr).b(scope, this) === t00.COROUTINE_SUSPENDED) {
                    return t00.COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> {
                if (invoked) {
                    q03.N(result)
                    return Unit
                }
                q03.N(result)
                val value = receiver as sb2
                invoked = true
                if (g30.b.e(argument as List<*>, value, this) === t00.COROUTINE_SUSPENDED) {
                    return t00.COROUTINE_SUSPENDED
                }
                return Unit
            }
            2 -> {
                val spell = receiver as FontActivity
                val loaded: Any?
                if (invoked) {
                    q03.N(result)
                    loaded = result
                } else {
                    q03.N(result)
                    invoked = true
                    // A result that is not the suspension marker is used at once; otherwise the
                    // font list arrives as result when the body is re-entered.
                    loaded = rp2.V(d50.c, FontLoadTask(spell, null, 0), this)
                    if (loaded === t00.COROUTINE_SUSPENDED) {
                        return t00.COROUTINE_SUSPENDED
                    }
                }
                val font = loaded as ArrayList<String>?
                if (font != null) {
                    val menuItem = argument as MenuItem
                    spell.requireBinding().fontList.setFonts(font)
                    spell.requireBinding().fontList.setEnabled(true)
                    menuItem.setEnabled(true)
                }
                return Unit
            }
            3 -> {
                val engine = receiver as rv0
                if (invoked) {
                    q03.N(result)
                    // On resumption the value produced by engine.a is returned unchanged.
                    return result
                }
                q03.N(result)
                val job = engine.b().get(ls0.d) as s31?
                // Refuse to run once the owning job is gone or no longer active.
                if (job == null || !job.a()) {
                    throw vs("Client already closed", 0)
                }
                invoked = true
                // Whatever engine.a returns, including the suspension marker, goes straight back
                // to the caller.
                return engine.a(argument as eb0, this)
            }
            4 -> {
                val activity = receiver as PhontoActivity
                val loaded: Any?
                if (invoked) {
                    q03.N(result)
                    loaded = result
                } else {
                    q03.N(result)
                    invoked = true
                    loaded = rp2.V(d50.c, ImageLoadTask(activity, null, 1), this)
                    if (loaded === t00.COROUTINE_SUSPENDED) {
                        return t00.COROUTINE_SUSPENDED
                    }
                }
                val shader = loaded as Bitmap?
                if (shader != null) {
                    val any = argument as Bundle
                    val previewLayout: PreviewLayout = activity.requireBinding().previewLayout
                    previewLayout.setImage(shader, false)
                    var project: Project? = null
                    // The bundle may hold a serialized Project under activity.projectKey. If that
                    // key is absent, or deserializing throws any Exception, only the bitmap is
                    // shown and project stays null.
                    val byteArray = any.getByteArray(activity.projectKey)
                    if (byteArray != null) {
                        try {
                            ByteArrayInputStream(byteArray).use { `in` ->
                                ObjectInputStream(`in`).use { `is` -> project = `is`.readObject() as Project }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                    project?.loadViews(activity, activity.requireBinding().previewLayout)
                    activity.invalidateOptionsMenu()
                }
                return Unit
            }
            5 -> {
                val activity = receiver as PhontoActivity
                val loaded: Any?
                if (invoked) {
                    q03.N(result)
                    loaded = result
                } else {
                    q03.N(result)
                    invoked = true
                    loaded = rp2.V(d50.c, LoadTask(argument as ThemeManager, activity, null, 2), this)
                    if (loaded === t00.COROUTINE_SUSPENDED) {
                        return t00.COROUTINE_SUSPENDED
                    }
                }
                val any = loaded as Bitmap?
                if (any != null) {
                    // keepState is passed to setImage and reset at the end of both branches, so it
                    // affects only this one load.
                    activity.requireBinding().previewLayout.setImage(any, activity.keepState)
                } else {
                    // A null bitmap shows the general error, but the preview is still made visible
                    // and onImageLoaded still runs below.
                    PhontoActivity.showMessage(activity, R.string.error, R.string.general_error, null, null, 28)
                }
                // 0 is View.VISIBLE; the preview is shown whether or not the load succeeded.
                activity.requireBinding().previewLayout.setVisibility(0)
                activity.invalidateOptionsMenu()
                activity.onImageLoaded()
                activity.keepState = false
                return Unit
            }
            6 -> {
                val activity = receiver as PhontoActivity
                val loaded: Any?
                if (invoked) {
                    q03.N(result)
                    loaded = result
                } else {
                    q03.N(result)
                    invoked = true
                    loaded = rp2.V(d50.c, ImageLoadTask(activity, null, 2), this)
                    if (loaded === t00.COROUTINE_SUSPENDED) {
                        return t00.COROUTINE_SUSPENDED
                    }
                }
                val request = argument as ProjectRequest
                val value = loaded as Bitmap?
                val previewLayout: PreviewLayout = activity.requireBinding().previewLayout
                // Unlike cases 4, 5 and 7, a null bitmap is passed to setImage here, and the
                // project is still read from the database.
                previewLayout.setImage(value, false)
                // Reads the row for request.projectId. The limit "0, 1" returns at most one row;
                // column 0 holds the serialized Project, and columns 1 and 2 are millisecond
                // timestamps turned into Dates.
                val helper = ProjectSQLiteHelper(request.context, 1)
                val projectId = request.projectId
                val database: SQLiteDatabase = helper.database
                var project: Project? = null
                // The cursor's use block closes the cursor first, and the outer use then closes
                // the database.
                database.use { db ->
                    db.query(
                        "projects",
                        arrayOf("project", "createdAt", "updatedAt"),
                        "project_id = ?", arrayOf(projectId), null, null, null,
                        "0, 1"
                    ).use { cursor: Cursor ->
                        try {
                            // No matching row leaves project null, so no views are loaded below.
                            if (cursor.moveToFirst()) {
                                ByteArrayInputStream(cursor.getBlob(0)).use { `in` ->
                                    ObjectInputStream(`in`).use { `is` ->
                                        val stored = `is`.readObject() as Project
                                        project = stored
                                        stored.setCreatedAt(Date(cursor.getLong(1)))
                                        stored.setUpdatedAt(Date(cursor.getLong(2)))
                                    }
                                }
                            }
                        } catch (e: ClassNotFoundException) {
                            // ClassNotFoundException and IOException are only logged; other
                            // exceptions leave invokeSuspend.
                            Log.e("ProjectSQLiteHelper", "ClassNotFoundException " + e.message)
                        } catch (e: IOException) {
                            Log.e("ProjectSQLiteHelper", "IOException " + e.message)
                        }
                    }
                }
                project?.loadViews(activity, activity.requireBinding().previewLayout)
                activity.requireBinding().previewLayout.setVisibility(0)
                activity.invalidateOptionsMenu()
                activity.onImageLoaded()
                // onLoadFinished is called here and in case 7, but not in cases 4 and 5.
                activity.onLoadFinished()
                return Unit
            }
            7 -> {
                val activity = receiver as PhontoActivity
                val loaded: Any?
                if (invoked) {
                    q03.N(result)
                    loaded = result
                } else {
                    q03.N(result)
                    invoked = true
                    // Here the activity and the Uri go to LoadTask, whereas case 5 passes a
                    // ThemeManager first.
                    loaded = rp2.V(d50.c, LoadTask(activity, argument as Uri, null, 3), this)
                    if (loaded === t00.COROUTINE_SUSPENDED) {
                        return t00.COROUTINE_SUSPENDED
                    }
                }
                val bitmap = loaded as Bitmap?
                if (bitmap != null) {
                    activity.requireBinding().previewLayout.setImage(bitmap, activity.keepState)
                    activity.invalidateOptionsMenu()
                    // onImageLoaded runs only on success. On failure the temp-image error is
                    // shown, yet the preview still becomes visible and onLoadFinished still runs.
                    activity.onImageLoaded()
                } else {
                    PhontoActivity.showMessage(activity, R.string.error, R.string.failed_to_save_temp_image, null, null, 28)
                }
                activity.requireBinding().previewLayout.setVisibility(0)
                activity.onLoadFinished()
                activity.keepState = false
                return Unit
            }
            8 -> {
                val owner = argument as zb2
                val state = owner.f
                if (invoked) {
                    q03.N(result)
                    return Unit
                }
                q03.N(result)
                val collector = receiver as bl0
                val current = state.f() as oe2
                // Any current value that is not an r20 is wrapped in ib2 and handed to owner.h
                // before collecting starts.
                if (current !is r20) {
                    owner.h.l(ib2(current))
                }
                val task = LoadTask(current, null, 4)
                invoked = true
                // If the collector is an fl2, its stored throwable a is rethrown and nothing is
                // collected.
                if (collector is fl2) {
                    throw collector.a
                }
                val wrapped = am0(collector, 1)
                val holder = l02()
                // Collecting never completes normally, so the block always reports suspension.
                state.collect(ll0(holder, wrapped, task), this)
                return t00.COROUTINE_SUSPENDED
            }
            else -> {
                if (invoked) {
                    q03.N(result)
                    return result
                }
                q03.N(result)
                val function = receiver as rq0
                invoked = true
                // Case 9 hands argument and this continuation to the rq0 held in receiver and
                // returns its result as is, whether or not it suspended.
                return function.invoke(argument, this)
            }
        }
    }
}
