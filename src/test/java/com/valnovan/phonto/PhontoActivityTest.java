package com.valnovan.phonto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.phonto.dialog.DiscardDialogFragment;
import com.valnovan.phonto.dialog.LoadImageDialogFragment;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;
import com.valnovan.phonto.project.ProjectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The editor as the manifest's launcher intent starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhontoActivityTest {

    private static ActivityController<PhontoActivity> launch() {
        // As on a device, shared storage is there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(PhontoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhontoActivity.class, intent).setup();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The editor's options menu, which the support toolbar holds. */
    private static Menu optionsMenu(PhontoActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
    }

    /** Runs the drawer's slide to its end, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** The bottom sheet of the given class that the editor shows, or null. */
    private static <T extends Fragment> T sheet(PhontoActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        return null;
    }

    /** Picks a 400x300 red PNG through the gallery launcher, as the load-image sheet does. */
    private static void loadPhoto(PhontoActivity activity) throws Exception {
        File png = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.load_image));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet's "load from image" choice opens the gallery.
        sheet(activity, LoadImageDialogFragment.class).requireView().findViewById(R.id.button_load_from_image).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> activity.preview.previewImageBitmap != null && activity.preview.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void startShowsEmptyEditorAndMakesFolders() {
        PhontoActivity activity = launch().get();
        assertNotNull(activity.findViewById(R.id.tool_bar));
        assertNull(activity.preview.previewImageBitmap);
        Menu menu = optionsMenu(activity);
        assertTrue(menu.findItem(R.id.load_image).isVisible());
        assertFalse(menu.findItem(R.id.save).isVisible());
        assertEquals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState());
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
        assertFalse(navigation.getMenu().findItem(R.id.add_image).isVisible());

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.settings));
        settle(activity.drawer);
        assertEquals(PhontoPreferenceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.playstore));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.valnovan.phonto", rate.getDataString());

        loadPhoto(activity);
        drawer.openDrawer(GravityCompat.START);
        settle(activity.drawer);
        MenuItem addImage = navigation.getMenu().findItem(R.id.add_image);
        assertTrue(addImage.isVisible());
        activity.onNavigationItemSelected(addImage);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void backClosesDrawerThenOffersDiscardThenFinishes() throws Exception {
        PhontoActivity activity = launch().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.drawer.openDrawer(GravityCompat.START, false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(activity.drawer);
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        loadPhoto(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        DiscardDialogFragment discard = sheet(activity, DiscardDialogFragment.class);
        assertNotNull(discard);
        assertFalse(activity.isFinishing());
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
        TextImageView text = new TextImageView(activity, "Hello");
        activity.preview.addView(text);
        activity.preview.textImageViews.add(text);

        controller.recreate();
        PhontoActivity restored = controller.get();
        waitFor(() -> restored.preview.previewImageBitmap != null);
        assertEquals(activity.projectID, restored.projectID);
        assertEquals(1, restored.preview.textImageViews.size());
        assertEquals("Hello", restored.preview.textImageViews.get(0).getText());
    }
}
