/*
 * Writes fake font and project files under the legacy folders on shared storage, then checks that
 * starting the editor moves them into the app's external files folders and deletes the old ones.
 * MigrationManager.migrate is also called directly: it returns false when the source is absent,
 * returns true after a move, and leaves an entry already in the destination untouched.
 */
package com.valnovan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.waitFor;

import android.content.Context;
import android.os.Environment;

import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.project.ProjectManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job 2: the editor's start moves the legacy Phonto folders off shared storage and makes the new ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationManagerTest {

    /**
     * Creates missing parent folders first, because Files.write fails when the parent does not
     * exist; content already in the file is replaced.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void startMovesLegacyFoldersIntoAppFiles() throws Exception {
        File shared = Environment.getExternalStorageDirectory();
        write(new File(shared, "Phonto/fonts/.downloaded/Cinecaption.ttf"), "downloaded");
        write(new File(shared, "Phonto/fonts/Mine.ttf"), "mine");
        write(new File(shared, "Phonto/.projects/1234/thumbnail.jpg"), "thumb");

        PhontoActivity activity = launch().get();
        File downloaded = MyFont.getPhontoFontDownloadedDir(activity);
        File projects = ProjectManager.getPhontoProjectsDir(activity);
        // The move runs in the background; the new folders are made once it is done.
        waitFor(() -> !ProjectManager.getLegacyPhontoProjectsDir().exists() && downloaded.isDirectory() && projects.isDirectory());

        // The new projects folder lies under getExternalFilesDir(null), the app-specific external
        // area, not shared storage.
        assertTrue(projects.getPath().startsWith(activity.getExternalFilesDir(null).getPath()));
        assertEquals("downloaded", read(new File(downloaded, "Cinecaption.ttf")));
        assertEquals("mine", read(new File(MyFont.getPhontoFontDir(activity), "Mine.ttf")));
        assertEquals("thumb", read(new File(projects, "1234/thumbnail.jpg")));
        assertFalse(MyFont.getLegacyPhontoFontDir().exists());
        assertFalse(ProjectManager.getLegacyPhontoProjectsDir().exists());
    }

    @Test
    public void migrateKeepsEntriesAlreadyInPlace() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File source = new File(Environment.getExternalStorageDirectory(), "Phonto/.projects");
        File dest = ProjectManager.getPhontoProjectsDir(context);
        // With no source folder yet, migrate has nothing to move and returns false.
        assertFalse(MigrationManager.migrate(context, source, dest));

        write(new File(source, "1/project.json"), "old");
        write(new File(source, "2/project.json"), "moved");
        // Entry 1 exists on both sides and entry 2 only in the source, giving one conflict and one
        // plain move.
        write(new File(dest, "1/project.json"), "new");
        assertTrue(MigrationManager.migrate(context, source, dest));
        assertEquals("new", read(new File(dest, "1/project.json")));
        assertEquals("moved", read(new File(dest, "2/project.json")));
        // The legacy folder that could not be moved stays, with its content.
        assertEquals("old", read(new File(source, "1/project.json")));
    }

    /**
     * Decodes as UTF-8 to match write, so text round-trips exactly.
     */
    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
