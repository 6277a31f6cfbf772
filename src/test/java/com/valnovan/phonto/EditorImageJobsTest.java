/*
 * Robolectric tests that drive a freshly launched PhontoActivity through its options menu, bottom
 * sheets and simulated activity results, then check the outcome. The checks cover files under
 * external files, the preview bitmap and its ratio, the project id, MediaStore rows, started
 * intents, popup windows and log lines. Most tests load a photo first. Background work is awaited
 * by polling a condition, and the two private helpers pick a save or share format and wait for the
 * resulting alert.
 */
package com.valnovan.phonto;

import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.loadPhoto;
import static com.valnovan.phonto.EditorTestSupport.optionsMenu;
import static com.valnovan.phonto.EditorTestSupport.sheet;
import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.valnovan.phonto.dialog.LoadImageDialogFragment;
import com.valnovan.phonto.dialog.SaveDialogFragment;
import com.valnovan.phonto.image.ImageActivity;
import com.valnovan.phonto.image.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;

/**
 * The editor's picture jobs: load, replace, plain image, save, share, full-screen preview and the
 * review prompt after a save.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorImageJobsTest {

    /**
     * The source is checked in Phonto-tmp.png at its own 400 by 300 size, while the preview holds
     * a scaled copy.
     */
    @Test
    public void loadPhotoKeepsSourceInTempFileAndShowsFittedCopy() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);

        File tmp = new File(activity.getExternalFilesDir(null), "Phonto-tmp.png");
        assertEquals(Uri.fromFile(tmp), activity.tmpUri);
        Bitmap source = BitmapFactory.decodeFile(tmp.getPath());
        assertEquals(400, source.getWidth());
        assertEquals(300, source.getHeight());

        Bitmap shown = activity.preview.previewImageBitmap;
        // A fitted image fills one side of the preview, not necessarily both, so either match
        // passes.
        assertTrue(shown.getWidth() == activity.preview.getWidth() || shown.getHeight() == activity.preview.getHeight());
        // 400 / 300 is about 1.333, and the tolerance allows for the scaled sides being rounded to
        // whole pixels.
        assertEquals(4f / 3f, (float) shown.getWidth() / shown.getHeight(), 0.02f);
        assertTrue(new File(activity.getExternalFilesDir(null), PreviewLayout.IMAGE_NAME).isFile());
        assertNotNull(activity.projectID);
        assertTrue(optionsMenu(activity).findItem(R.id.save).isVisible());
    }

    @Test
    public void unreadablePickShowsErrorAndLeavesNoSource() throws Exception {
        PhontoActivity activity = launch().get();
        // This file is never written, so the picked uri points at nothing.
        File gone = new File(activity.getCacheDir(), "gone.png");
        activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.load_image));
        sheet(activity, LoadImageDialogFragment.class).requireView().findViewById(R.id.button_load_from_image).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // The pick result is handed back as if the picker had returned this uri.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));

        // The preview is awaited first, then the latest dialog is expected to be the error.
        waitFor(() -> activity.preview.getVisibility() == View.VISIBLE);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(activity.getString(R.string.failed_to_save_temp_image),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // A failed load must leave no source uri, no temp file, no preview bitmap and no save
        // item.
        assertNull(activity.tmpUri);
        assertFalse(new File(activity.getExternalFilesDir(null), "Phonto-tmp.png").exists());
        assertNull(activity.preview.previewImageBitmap);
        assertFalse(optionsMenu(activity).findItem(R.id.save).isVisible());
    }

    @Test
    public void replacePhotoKeepsTextsInANewProject() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);
        // The text is added to both the view tree and the preview's list, as an existing text
        // would be.
        TextImageView text = new TextImageView(activity, "Hello");
        activity.preview.addView(text);
        activity.preview.textImageViews.add(text);
        String projectID = activity.projectID;

        activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.load_image));
        View sheetView = sheet(activity, LoadImageDialogFragment.class).requireView();
        // With a photo loaded, the load sheet shows the replace row.
        assertEquals(View.VISIBLE, sheetView.findViewById(R.id.layout_replace_image).getVisibility());
        sheetView.findViewById(R.id.button_replace_image).performClick();
        // A 200 by 400 portrait, ratio 0.5, differs from the 4:3 photo, so the fitted preview
        // shows that the picture was swapped.
        File png = EditorTestSupport.writePng(new File(activity.getCacheDir(), "portrait.png"), 200, 400, Color.BLUE);
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> activity.preview.previewImageBitmap != null && activity.preview.getVisibility() == View.VISIBLE);

        assertEquals(0.5f, (float) activity.preview.previewImageBitmap.getWidth() / activity.preview.previewImageBitmap.getHeight(), 0.02f);
        // The temp file now holds the new picture at its own width, 200.
        assertEquals(200, BitmapFactory.decodeFile(activity.tmpUri.getPath()).getWidth());
        // The one text survives the replace and stays a child of the same preview.
        assertEquals(1, activity.preview.textImageViews.size());
        assertSame(activity.preview, text.getParent());
        // Saving now makes a new project, so a saved one keeps its own picture.
        assertNotEquals(projectID, activity.projectID);
    }

    @Test
    public void plainImageBecomesBaseOfNewProject() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);
        String photoProjectID = activity.projectID;

        activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.load_image));
        sheet(activity, LoadImageDialogFragment.class).requireView().findViewById(R.id.button_use_plain_image).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent open = shadow.getNextStartedActivityForResult().intent;
        // The plain image path opens ImageActivity for a result instead of a picker.
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        // As ImageActivity hands back the edited theme.
        ThemeManager theme = new ThemeManager(ThemeManager.themes()[0]);
        // This 600 by 800 rect sets the size of the base picture, checked below along with its
        // ratio 600 / 800 = 0.75.
        theme.setOutputImageRect(new Rect(0, 0, 600, 800));
        Intent result = new Intent().putExtra("ThemeManager", (Parcelable) theme);
        // Results cross processes as parcels.
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The intent is rebuilt from the parcel, so the theme arrives through its Parcelable code
        // rather than as the same object.
        shadow.receiveResult(open, Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));
        waitFor(() -> activity.preview.previewImageBitmap != null && activity.preview.getVisibility() == View.VISIBLE);

        Bitmap base = BitmapFactory.decodeFile(activity.tmpUri.getPath());
        assertEquals(600, base.getWidth());
        assertEquals(800, base.getHeight());
        assertEquals(0.75f, (float) activity.preview.previewImageBitmap.getWidth() / activity.preview.previewImageBitmap.getHeight(), 0.02f);
        assertNotNull(activity.projectID);
        assertNotEquals(photoProjectID, activity.projectID);
        assertTrue(optionsMenu(activity).findItem(R.id.save).isVisible());
    }

    @Test
    public void saveWritesChosenFormatIntoMediaStoreAndConfirms() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);

        // Saves as PNG and expects an alert whose title reports success.
        chooseFormat(activity, R.id.save, R.id.save_image_as_png);
        AlertDialog done = waitForAlert();
        assertEquals(activity.getString(R.string.saved_successfully),
                ((TextView) done.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // The query has no filter, so a count of 1 means this one save made exactly one entry.
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor row = activity.getContentResolver().query(images, null, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            // The display name is digits followed by .png.
            assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)).matches("\\d+\\.png"));
            assertEquals("image/png", row.getString(row.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
            assertEquals("Pictures/Phonto", row.getString(row.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH)));
            // IS_PENDING 0 means the entry was finished and is visible to other apps.
            assertEquals(0, row.getInt(row.getColumnIndexOrThrow(MediaStore.Images.Media.IS_PENDING)));
            Uri saved = ContentUris.withAppendedId(images, row.getLong(row.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
            try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Small pictures are rendered at 1080 px or more.
                assertEquals(1440, bitmap.getWidth());
                assertEquals(1080, bitmap.getHeight());
            }
        }
    }

    @Test
    public void shareSendsRenderedFileThroughFileProvider() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);

        // Earlier started activities are cleared so the peek below sees only what sharing starts.
        shadowOf(activity).clearNextStartedActivities();
        chooseFormat(activity, R.id.share, R.id.jpeg);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant lets the receiving app open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file provider maps the external files folder to the external_files path segment.
        assertEquals(Uri.parse("content://com.valnovan.phonto.fileprovider/external_files/Phonto-share.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shared = BitmapFactory.decodeFile(new File(activity.getExternalFilesDir(null), "Phonto-share.jpg").getPath());
        // The shared JPEG is rendered at the same 1440 px width as a save.
        assertEquals(1440, shared.getWidth());
    }

    @Test
    public void fullScreenShowsRenderedPictureUntilTapped() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);

        activity.onOptionsItemSelected(optionsMenu(activity).findItem(R.id.full_screen));
        ShadowApplication app = shadowOf(activity.getApplication());
        // The wait ends only when a popup exists whose content is a ViewGroup with an ImageView as
        // its first child.
        waitFor(() -> app.getLatestPopupWindow() != null
                && app.getLatestPopupWindow().getContentView() instanceof ViewGroup
                && ((ViewGroup) app.getLatestPopupWindow().getContentView()).getChildAt(0) instanceof ImageView);

        PopupWindow popup = app.getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup layout = (ViewGroup) popup.getContentView();
        Bitmap shown = ((BitmapDrawable) ((ImageView) layout.getChildAt(0)).getDrawable()).getBitmap();
        // Full screen shows the rendered size, not the smaller preview bitmap.
        assertEquals(1440, shown.getWidth());
        assertEquals(1080, shown.getHeight());
        // A tap on the layout dismisses the popup.
        layout.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void fifthLaunchAsksPlayForReviewAfterSave() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The launch counter starts at 4, so this launch raises it to 5.
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putInt("android_rate_launch_times", 4).commit();
        PhontoActivity activity = launch().get();
        assertEquals(5, context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0));
        loadPhoto(activity);
        chooseFormat(activity, R.id.save, R.id.jpeg);
        AlertDialog done = waitForAlert();
        // The log is cleared so only lines written after the OK tap are searched.
        ShadowLog.clear();

        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the OK tap finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.imageSaved);
        // The request goes to the Play Store's review service, which this host does not have.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(l -> l.msg.contains("requestInAppReview (com.valnovan.phonto)")));
        // The review request is expected to fail here, and that failure is logged under this tag.
        assertTrue(ShadowLog.getLogsForTag("ReviewHelper").stream()
                .anyMatch(l -> l.msg.equals("Failed to request review")));
    }

    /** Opens the save or share sheet from the menu, picks a format and confirms. */
    private static void chooseFormat(PhontoActivity activity, int menuId, int formatId) {
        // The format is picked before save_button is clicked, since the sheet acts on its current
        // choice.
        activity.onOptionsItemSelected(optionsMenu(activity).findItem(menuId));
        View view = sheet(activity, SaveDialogFragment.class).requireView();
        view.findViewById(formatId).performClick();
        view.findViewById(R.id.save_button).performClick();
    }

    private static AlertDialog waitForAlert() {
        // The wait ends only when the latest dialog is an AlertDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
