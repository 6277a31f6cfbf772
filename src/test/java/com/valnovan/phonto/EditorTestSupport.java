package com.valnovan.phonto;

import static org.junit.Assert.assertEquals;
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

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.ad.AdLayout;
import com.valnovan.phonto.item.ImageItemView;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;

import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.valnovan.phonto.dialog.LoadImageDialogFragment;
import com.valnovan.phonto.font.MyFont;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the editor as a user does: started from the manifest's launcher intent, pictures picked
 * through its own menu, sheet and launchers.
 */
public final class EditorTestSupport {

    private EditorTestSupport() {
    }

    /**
     * Each test starts as a fresh app process on a device: shared storage is mounted, and the
     * statics that outlive a test here (FileProvider's folder cache, MyFont's lists) are empty.
     */
    public static void freshProcess() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MyFont.clearAllFonts();
    }

    public static ActivityController<PhontoActivity> launch() {
        freshProcess();
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(PhontoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhontoActivity.class, intent).setup();
    }

    public static void waitFor(BooleanSupplier condition) {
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
    public static Menu optionsMenu(PhontoActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
    }

    /** Runs the drawer's slide to its end, frame by frame. */
    public static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** The bottom sheet of the given class that the editor shows, or null. */
    public static <T extends Fragment> T sheet(PhontoActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        return null;
    }

    /** Whether the editor holds the banner ad slot. */
    public static boolean showsBannerSlot(PhontoActivity editor) {
        ViewGroup wrapper = editor.findViewById(R.id.preview_wrapper);
        for (int i = 0; i < wrapper.getChildCount(); i++)
            if (wrapper.getChildAt(i) instanceof AdLayout)
                return true;
        return false;
    }

    /** Opens the settings screen from the editor's drawer. */
    public static PhontoPreferenceActivity openSettings(PhontoActivity editor) {
        NavigationView navigation = editor.findViewById(R.id.navigation);
        editor.onNavigationItemSelected(navigation.getMenu().findItem(R.id.settings));
        Intent intent = shadowOf(editor).getNextStartedActivity();
        return Robolectric.buildActivity(PhontoPreferenceActivity.class, intent).setup().get();
    }

    /** Writes a picture of one colour, as a file a user would pick. */
    public static File writePng(File png, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Picks a 400x300 red PNG through the gallery launcher, as the load-image sheet does. */
    public static void loadPhoto(PhontoActivity activity) throws Exception {
        File png = writePng(new File(activity.getCacheDir(), "picked.png"), 400, 300, Color.RED);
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

    /** A finger goes down at (x0, y0), moves to (x1, y1) and is lifted there. */
    public static void drag(View preview, int x0, int y0, int x1, int y1) {
        long t = SystemClock.uptimeMillis();
        MotionEvent[] events = {
                MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y1, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0)};
        for (MotionEvent e : events) {
            if (x0 == x1 && y0 == y1 && e.getAction() == MotionEvent.ACTION_MOVE)
                continue;
            preview.dispatchTouchEvent(e);
            e.recycle();
        }
        frame();
    }

    /** Lets the main looper run one frame, so requested layouts happen. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    public static void tap(View preview, int x, int y) {
        drag(preview, x, y, x, y);
    }

    /** Types into the open text dialog and presses Done. */
    public static TextInputDialog typeText(String text) {
        TextInputDialog dialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.text_input_edit_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        return dialog;
    }

    /** Loads a photo and adds a text with a tap at the preview's centre. */
    public static TextImageView addText(PhontoActivity activity, String text) throws Exception {
        loadPhoto(activity);
        PreviewLayout preview = activity.preview;
        tap(preview, preview.getWidth() / 2, preview.getHeight() / 2);
        typeText(text);
        return preview.getSelectedTextImageView();
    }

    /** Picks a 200x100 blue PNG through the drawer's "add image" and waits for the item. */
    public static ImageItemView addImageItem(PhontoActivity activity) throws Exception {
        File png = writePng(new File(activity.getCacheDir(), "item.png"), 200, 100, Color.BLUE);
        NavigationView navigation = activity.findViewById(R.id.navigation);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(R.id.add_image));
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> activity.preview.itemViews.size() == 1);
        frame();
        return activity.preview.itemViews.get(0);
    }
}
