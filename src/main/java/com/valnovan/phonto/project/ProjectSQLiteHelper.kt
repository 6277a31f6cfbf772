package com.valnovan.phonto.project

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Date

/**
 * Stores each saved project as a serialized ProjectManager.Project, one row per project_id.
 */
class ProjectSQLiteHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        Log.d("SQL", "onCreate !! projects")
        db.execSQL("CREATE TABLE $TABLENAME_PROJECTS( _id integer primary key autoincrement, project_id text not null, project blob not null, createdAt integer not null, updatedAt integer not null);")
        // One row per project_id.
        db.execSQL("CREATE UNIQUE INDEX idx_project_id ON $TABLENAME_PROJECTS(project_id);")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Null when there is no row or its blob can't be read back.
     */
    fun findByProjectID(projectID: String): ProjectManager.Project? {
        var project: ProjectManager.Project? = null
        writableDatabase.use { db ->
            db.query(
                TABLENAME_PROJECTS, arrayOf("project", "createdAt", "updatedAt"),
                "project_id = ?", arrayOf(projectID), null, null, null, "0, 1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    try {
                        ObjectInputStream(ByteArrayInputStream(cursor.getBlob(0))).use {
                            val stored = it.readObject() as ProjectManager.Project
                            stored.createdAt = Date(cursor.getLong(1))
                            stored.updatedAt = Date(cursor.getLong(2))
                            project = stored
                        }
                    } catch (e: ClassNotFoundException) {
                        Log.e(TAG, "ClassNotFoundException " + e.message)
                    } catch (e: IOException) {
                        Log.e(TAG, "IOException " + e.message)
                    }
                }
            }
        }
        return project
    }

    /**
     * Inserts the project, or replaces the stored one with the same ID keeping its createdAt.
     * Returns the row ID, or -1 if nothing was written.
     */
    fun insertOrUpdate(project: ProjectManager.Project): Long {
        val bytes: ByteArray
        try {
            val baos = ByteArrayOutputStream()
            ObjectOutputStream(baos).use { it.writeObject(project) }
            bytes = baos.toByteArray()
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write object: " + e.message)
            return -1
        }
        val now = Date().time
        writableDatabase.use { db ->
            val projectID = project.getProjectID()
            var rowID = -1L
            db.query(
                TABLENAME_PROJECTS, arrayOf("_id"), "project_id = ?", arrayOf(projectID),
                null, null, null, "0, 1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    rowID = cursor.getLong(0)
                }
            }
            val values = ContentValues()
            values.put("project", bytes)
            values.put("updatedAt", now)
            if (rowID >= 0) {
                val count = db.update(TABLENAME_PROJECTS, values, "_id = ?", arrayOf(rowID.toString()))
                return if (count > 0) rowID else -1
            }
            values.put("project_id", projectID)
            values.put("createdAt", now)
            return db.insert(TABLENAME_PROJECTS, null, values)
        }
    }

    /**
     * Returns the number of rows deleted.
     */
    fun deleteItem(projectID: String): Int {
        writableDatabase.use { db ->
            return db.delete(TABLENAME_PROJECTS, "project_id = ?", arrayOf(projectID))
        }
    }

    companion object {
        const val TAG = "ProjectSQLiteHelper"
        const val DATABASE_NAME = "project"
        const val TABLENAME_PROJECTS = "projects"
    }
}
