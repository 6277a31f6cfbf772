/*
 * Moves legacy project and font folders into their new locations on Android Q and later. The two
 * public entry points resolve a source and destination directory and hand them to migrate. migrate
 * moves each top-level entry whose name is not already in the destination, deletes the source
 * folder and logs directory listings. It returns false when the SDK is older than Q, the source is
 * missing or unreadable, or an IOException stops the move.
 */
package com.valnovan.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.project.ProjectManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MigrationManager {

    public static final String TAG = "MigrationManager";

    /**
     * Deletes only the direct entries, then the directory itself. File.delete returns false
     * without throwing when a directory still has contents.
     */
    private static void deleteDirectory(File dir)
    {
        if (!dir.exists()) return;

        if (!dir.isDirectory()) return;

        File[] files = dir.listFiles();
        if (files != null)
        {
            for (File file: files)
            {
                file.delete();
            }
        }

        dir.delete();
    }

    public static boolean migrate(Context context, File source, File dest)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return false;
        if (!source.exists()) return false;
        // Creates the destination when needed, including any missing parents.
        if (!dest.exists()) dest.mkdirs();

        Log.d(TAG, "[MIGRATION] Migrating "+source.getName()+"...");
        try
        {
            File[] files = source.listFiles();
            // listFiles returns null when the source is not a readable directory.
            if (files == null) return false;

            for (File file : files)
            {
                // A DirectoryNotEmptyException on one entry is ignored so the remaining entries
                // still move. Any other IOException ends the whole migration with false.
                try {
                    File destFile = new File(dest, file.getName());
                    // An entry already present at the destination is kept, and the source copy is
                    // left for the folder deletion below.
                    if (!destFile.exists())
                        Files.move(file.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

                } catch (DirectoryNotEmptyException ignored) {
                }
            }

            // Runs after the loop, so skipped file entries are removed along with the folder.
            deleteDirectory(source);

            // Logs the project folder contents under both the shared storage root and the app's
            // external files directory.
            printDebug(context);

            return true;
        }
        catch (IOException e)
        {
            Log.e(TAG, "[MIGRATION] Migration Error = " + e.getMessage());
            e.printStackTrace();
            return  false;
        }
    }

    public static boolean migrateProjectDirectory(Context context)
    {
        File source = ProjectManager.getLegacyPhontoProjectsDir();
        File dest = ProjectManager.getPhontoProjectsDir(context);

        return migrate(context, source, dest);
    }

    public static boolean migrateFontDirectory(Context context)
    {
        File source = MyFont.getLegacyPhontoFontDir();
        File dest = MyFont.getPhontoFontDir(context);

        return migrate(context, source, dest);
    }

    private static void printDebug(Context context)
    {
        // Either listing is null when its folder is absent, and the loop conditions handle that.
        File[] files = new File(Environment.getExternalStorageDirectory(), ProjectManager.getProjectDirName()).listFiles();
        Log.d(TAG, "[MIGRATION] Environment.getExternalStorageDirectory() ROOT >>>");
        for (int i=0;files!=null && i<files.length;i++)
        {
            File file = files[i];
            Log.d(TAG, "[MIGRATION]  " + file.getName());
        }

        files = new File(context.getExternalFilesDir(null), ProjectManager.getProjectDirName()).listFiles();
        Log.d(TAG, "[MIGRATION] context.getExternalFilesDir ROOT >>>");
        for (int i=0;files!=null && i<files.length;i++)
        {
            File file = files[i];
            Log.d(TAG, "[MIGRATION]  " + file.getName());
        }
    }
}
