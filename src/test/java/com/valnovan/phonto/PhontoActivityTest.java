/*
 * Robolectric tests of PhontoActivity as started from the launcher intent through
 * EditorTestSupport.launch, which resets process-wide state first. They cover the empty editor and
 * the folders it makes, the drawer entries and the intents each one starts, the order in which
 * back closes, offers discard and finishes, and the image and texts kept across a recreate.
 */
package com.valnovan.phonto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.loadPhoto;
import static com.valnovan.phonto.EditorTestSupport.optionsMenu;
import static com.valnovan.phonto.EditorTestSupport.settle;
import static com.valnovan.phonto.EditorTestSupport.sheet;
import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.phonto.dialog.DiscardDialogFragment;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;
import com.valnovan.phonto.project.ProjectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * The editor as the manifest's launcher intent starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhontoActivityTest {

    @Test
    public void startShowsEmptyEditorAndMakesFolders() throws Exception {
        PhontoActivity activity = launch().get();
        assertNotNull(activity.findViewById(R.id.tool_bar));
        // The editor starts with no picture.
        assertNull(activity.preview.previewImageBitmap);
        Menu menu = optionsMenu(activity);
        assertTrue(menu.findItem(R.id.load_image).isVisible());
        // On an empty editor, load is offered but save is hidden.
        assertFalse(menu.findItem(R.id.save).isVisible());
        assertEquals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState());
        // Starting the editor creates the font download and project folders.
        assertTrue(MyFont.getPhontoFontDownloadedDir(activity).isDirectory());
        assertTrue(ProjectManager.getPhontoProjectsDir(activity).isDirectory());
    }

    @Test
    public void drawerItemsStartWhatTheyName() throws Exception {
        PhontoActivity activity = launch().get();
        NavigationView navigation = activity.findViewById(R.id.navigation);
        DrawerLayout drawer = activity.drawer;

        // The drawer toggle shows "add image" only once a picture is loaded, whenever the drawer moves.
        drawer.openDrawer(GravityCompat.START);
        settle(activity.drawer);
        // With no picture loaded, "add image" stays hidden even with the drawer open.
        assertFalse(navigation.getMenu().findItem(R.id.add_image).isVisible());

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.settings));
        // The drawer is run to rest so the next entry is selected from a settled state.
        settle(activity.drawer);
        assertEquals(PhontoPreferenceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.playstore));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate entry views the store page for the app's own package.
        assertEquals("market://details?id=com.valnovan.phonto", rate.getDataString());

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.home));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // The companion app isn't installed here, so its store page is offered.
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.add_text));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's click handling, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.valnovan.vont", shadowOf(activity).getNextStartedActivity().getDataString());

        loadPhoto(activity);
        drawer.openDrawer(GravityCompat.START);
        settle(activity.drawer);
        MenuItem addImage = navigation.getMenu().findItem(R.id.add_image);
        assertTrue(addImage.isVisible());
        activity.onNavigationItemSelected(addImage);
        // "Add image" asks for a picture by GET_CONTENT for a result, the same path addImageItem
        // answers.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void backClosesDrawerThenOffersDiscardThenFinishes() throws Exception {
        PhontoActivity activity = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Passing false opens the drawer at once, with no slide to settle.
        activity.drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes the drawer and doesn't finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(activity.drawer);
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        loadPhoto(activity);
        // Once a picture is loaded, back shows the discard sheet instead of finishing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        DiscardDialogFragment discard = sheet(activity, DiscardDialogFragment.class);
        assertNotNull(discard);
        assertFalse(activity.isFinishing());
        // Discarding clears the picture, so the next back press has nothing to protect and
        // finishes.
        discard.requireView().findViewById(R.id.discard_image_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.preview.previewImageBitmap);

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedEditorGetsImageAndTextsBack() throws Exception {
        ActivityController<PhontoActivity> controller = launch();
        PhontoActivity activity = controller.get();
        loadPhoto(activity);
        // The text is put both into the preview's children and into textImageViews, since the
        // preview tracks the two separately.
        TextImageView text = new TextImageView(activity, "Hello");
        activity.preview.addView(text);
        activity.preview.textImageViews.add(text);

        // recreate destroys the activity and builds a new one from its saved state.
        controller.recreate();
        PhontoActivity restored = controller.get();
        // The image comes back asynchronously, so the test waits for the bitmap before comparing
        // the project and texts.
        waitFor(() -> restored.preview.previewImageBitmap != null);
        assertEquals(activity.projectID, restored.projectID);
        assertEquals(1, restored.preview.textImageViews.size());
        assertEquals("Hello", restored.preview.textImageViews.get(0).getText());
    }
}
