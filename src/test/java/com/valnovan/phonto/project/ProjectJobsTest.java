/*
 * Drives projects through the editor UI: saveProject adds a text and an image item, saves from the
 * options menu and returns the single project folder name, and openProjects starts ProjectActivity
 * as the load-image sheet does. One test reopens the saved project in a second editor by handing
 * ProjectActivity's result back, then compares text, items, positions and a background pixel. The
 * other deletes the project that is open and checks the folder, the database row, the grid and the
 * editor after the cancelled result.
 */
package com.valnovan.phonto.project;

import static com.valnovan.phonto.EditorTestSupport.addImageItem;
import static com.valnovan.phonto.EditorTestSupport.addText;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.optionsMenu;
import static com.valnovan.phonto.EditorTestSupport.sheet;
import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.dialog.LoadImageDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Projects: saved from the editor's menu, opened and removed through ProjectActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * Idles the main looper first, so a dialog posted by the last click exists before the latest
     * one is fetched; the cast fails if that dialog is not an appcompat AlertDialog.
     */
    private static AlertDialog latestAlert() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the standard message view; a dialog without an android.R.id.message view makes getText
     * throw a NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static PreviewLayout preview(PhontoActivity editor) {
        return editor.findViewById(R.id.preview);
    }

    /** Loads a photo, types a text, adds an image item and saves the project from the menu. */
    private static String saveProject(PhontoActivity editor) throws Exception {
        addText(editor, "Hello");
        addImageItem(editor);

        // Calls onOptionsItemSelected directly with the menu's item instead of tapping a toolbar;
        // the alert it raises is accepted with its positive button.
        editor.onOptionsItemSelected(optionsMenu(editor).findItem(R.id.save_project));
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog shown right after the click is kept so the wait can tell when a different
        // dialog, the result message, replaces it; comparing by identity keeps the same dialog
        // from matching again.
        Dialog confirm = ShadowDialog.getLatestDialog();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(editor.getString(R.string.saved_successfully), message(ShadowDialog.getLatestDialog()));
        File[] dirs = ProjectManager.getPhontoProjectsDir(editor).listFiles();
        // The folder name is the project id that the database lookup and the result intents use
        // later.
        assertEquals(1, dirs.length);
        return dirs[0].getName();
    }

    /** Opens ProjectActivity from the editor's load-image sheet, as "use project" does. */
    private static ProjectActivity openProjects(PhontoActivity editor) {
        editor.onOptionsItemSelected(optionsMenu(editor).findItem(R.id.load_image));
        sheet(editor, LoadImageDialogFragment.class).requireView().findViewById(R.id.button_use_project).performClick();
        // The shadow records the start instead of running it, so the test builds ProjectActivity
        // itself from the intent the button fired.
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ProjectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProjectActivity.class, intent).setup().get();
    }

    @Test
    public void savedProjectReopensInFreshEditor() throws Exception {
        PhontoActivity editor = launch().get();
        String id = saveProject(editor);
        File dir = new File(ProjectManager.getPhontoProjectsDir(editor), id);
        // Positions are read after saving so the reopened editor can be compared with them: the
        // text's x and the item's y.
        int itemId = preview(editor).itemViews.get(0).getItemId();
        int textX = preview(editor).textImageViews.get(0).currentX;
        int itemY = preview(editor).itemViews.get(0).currentY;
        assertTrue(new File(dir, ProjectManager.THUMBNAIL_FILE_NAME).isFile());
        assertTrue(new File(dir, "image.png").isFile());
        // An image item is saved as two files named from its item id: the image and a resized
        // copy.
        assertTrue(new File(dir, "IMAGE-ITEM" + itemId + ".png").isFile());
        assertTrue(new File(dir, "IMAGE-ITEM" + itemId + "-resized.png").isFile());
        assertNotNull(new ProjectSQLiteHelper(editor).findByProjectID(id));

        PhontoActivity fresh = launch().get();
        ProjectActivity projects = openProjects(fresh);
        GridView grid = projects.findViewById(R.id.grid);
        assertEquals(1, grid.getAdapter().getCount());
        // A null view at position 0 is enough to fire the grid's click listener, which finishes
        // ProjectActivity with RESULT_OK and the chosen project id.
        grid.performItemClick(null, 0, 0);
        assertTrue(projects.isFinishing());
        ShadowActivity shadowProjects = shadowOf(projects);
        assertEquals(Activity.RESULT_OK, shadowProjects.getResultCode());
        Intent result = shadowProjects.getResultIntent();
        assertEquals(id, result.getStringExtra("projectID"));

        // Robolectric does not pass results between activities, so the result intent is handed to
        // the fresh editor by hand, with an intent naming ProjectActivity as the request.
        shadowOf(fresh).receiveResult(new Intent(fresh, ProjectActivity.class), Activity.RESULT_OK, result);
        waitFor(() -> preview(fresh).getVisibility() == View.VISIBLE && preview(fresh).previewImageBitmap != null);
        assertEquals(1, preview(fresh).textImageViews.size());
        assertEquals("Hello", preview(fresh).textImageViews.get(0).getText());
        assertEquals(textX, preview(fresh).textImageViews.get(0).currentX);
        assertEquals(1, preview(fresh).itemViews.size());
        assertEquals(itemId, preview(fresh).itemViews.get(0).getItemId());
        assertEquals(itemY, preview(fresh).itemViews.get(0).currentY);
        // Red at pixel (10, 10) shows the background image was restored as well as the overlays.
        assertEquals(Color.RED, preview(fresh).previewImageBitmap.getPixel(10, 10));
    }

    @Test
    public void deletingOpenProjectRemovesFilesRowAndClearsEditor() throws Exception {
        PhontoActivity editor = launch().get();
        String id = saveProject(editor);

        ProjectActivity projects = openProjects(editor);
        GridView grid = projects.findViewById(R.id.grid);
        // The long click is invoked through the listener directly; because this project is the one
        // open in the editor, the confirm dialog shows the editing-project message.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        AlertDialog dialog = latestAlert();
        assertEquals(projects.getString(R.string.confirm_remove_editing_project),
                message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(ProjectManager.getPhontoProjectsDir(editor), id).exists());
        assertNull(new ProjectSQLiteHelper(editor).findByProjectID(id));
        assertEquals(0, grid.getAdapter().getCount());
        // With the grid empty, the text view for the empty state becomes visible.
        assertEquals(View.VISIBLE, projects.findViewById(R.id.textview).getVisibility());

        // Going back ends ProjectActivity with RESULT_CANCELED, yet the result intent still lists
        // the ids removed during the visit, so the editor learns of the delete without a chosen
        // project.
        projects.getOnBackPressedDispatcher().onBackPressed();
        ShadowActivity shadowProjects = shadowOf(projects);
        assertEquals(Activity.RESULT_CANCELED, shadowProjects.getResultCode());
        ArrayList<String> removed = shadowProjects.getResultIntent().getStringArrayListExtra("removedProjectIDList");
        assertEquals(1, removed.size());
        assertEquals(id, removed.get(0));

        shadowOf(editor).receiveResult(new Intent(editor, ProjectActivity.class),
                Activity.RESULT_CANCELED, shadowProjects.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the removed-id list reaches it, the editor holds no preview bitmap and hides the
        // save-project menu item.
        assertNull(preview(editor).previewImageBitmap);
        assertFalse(optionsMenu(editor).findItem(R.id.save_project).isVisible());
    }
}
