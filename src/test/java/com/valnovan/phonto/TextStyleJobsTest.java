/*
 * Drives the text style screen as the editor opens it. A photo is loaded, a text is added with a
 * centre tap, and the text toolbar's style button is pressed. The intent the editor started is
 * round-tripped through a Parcel and used to build TextStyleActivity. Its result is then parcelled
 * again and fed back through receiveResult, so the test checks what survives the trip between
 * processes. Other tests cover the saved-style list backed by a SQLite table, the help dialog's
 * asset page, and the sticker screen's save and share of a transparent PNG. Several helpers here
 * are public static so the colour tests can reuse them.
 */
package com.valnovan.phonto;

import static com.valnovan.phonto.EditorTestSupport.freshProcess;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.tap;
import static com.valnovan.phonto.EditorTestSupport.typeText;
import static com.valnovan.phonto.EditorTestSupport.loadPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.BlendModeCompat;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

/**
 * The style screen, its saved styles and help page, reached from the editor's text toolbar, and
 * the text sticker screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TextStyleJobsTest {

    /** A tap in the middle of the view opens the text dialog; Done adds the text. */
    private static void addTextAtCentre(View view, String text) {
        // Integer halving: a 1080×720 view is tapped at (540, 360).
        tap(view, view.getWidth() / 2, view.getHeight() / 2);
        typeText(text);
    }

    /** Loads a photo, adds "Hello", presses toolbar 2 and returns the intent the editor started. */
    public static Intent styleIntentFromEditor(PhontoActivity activity) throws Exception {
        loadPhoto(activity);
        addTextAtCentre(activity.preview, "Hello");
        // Clicks the style button of every TextToolbar child; with one text added there is one
        // toolbar.
        for (int i = 0; i < activity.preview.getChildCount(); i++)
            if (activity.preview.getChildAt(i) instanceof TextToolbar)
                ((TextToolbar) activity.preview.getChildAt(i)).styleButton.performClick();
        // The editor starts the style screen for a result; the shadow records the call instead of
        // launching anything.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextStyleActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** As between processes on a device, the intent travels as a parcel. */
    public static Intent viaParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Flag 0 writes the intent with no special handling; any extra that cannot be parcelled
        // fails here, as it would on a device.
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start; reading without this would begin at the write end and
        // produce an empty or broken intent.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The parcel goes back to the pool after the copy is made; the copy does not depend on it.
        parcel.recycle();
        return copy;
    }

    public static TextStyleActivity styleScreenFromEditor() throws Exception {
        // Builds a new editor on each call, so every test that uses this helper starts from its
        // own photo and text.
        return Robolectric.buildActivity(TextStyleActivity.class, viaParcel(styleIntentFromEditor(launch().get()))).setup().get();
    }

    /** A swatch of the screen's colour row (index 7 is 0xFFE01616, 0 is white). */
    public static View swatch(Activity activity, int index) {
        // Index 1 of the colour picker is taken to be the scroll view, and its first child holds
        // the swatches in order.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.colorpicker)).getChildAt(1);
        return ((ViewGroup) scroll.getChildAt(0)).getChildAt(index);
    }

    public static void chooseMenu(AppCompatActivity activity, int id) {
        // Idles before the lookup so the toolbar menu has been inflated, and again after so the
        // item's posted work has finished.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void styleButtonOpensStyleScreenAndItsResultRestylesTheText() throws Exception {
        PhontoActivity activity = launch().get();
        Intent intent = styleIntentFromEditor(activity);
        TextImageView text = activity.preview.getSelectedTextImageView();
        assertNotNull(text);

        TextStyleActivity style = Robolectric.buildActivity(TextStyleActivity.class, viaParcel(intent)).setup().get();
        assertEquals("Hello", style.textImageView.getText());
        swatch(style, 7).performClick();
        // The blend tab lists the modes, normal first.
        ((TabLayout) style.findViewById(R.id.tab_layout)).getTabAt(6).select();
        ((ListView) ((ViewGroup) style.findViewById(R.id.seekbar_container)).getChildAt(0)).performItemClick(null, 1, 1);
        chooseMenu(style, R.id.save);
        assertEquals(Activity.RESULT_OK, shadowOf(style).getResultCode());

        // Delivers the parcelled result to the editor's onActivityResult for the original request,
        // which restyles the selected text.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, viaParcel(shadowOf(style).getResultIntent()));
        assertEquals(0xFFE01616, text.getTextColor());
        assertEquals(BlendModeCompat.SCREEN, text.getBlendMode());
    }

    private static long savedStyles(Context context) {
        // Opens the screen's database read-only by its file name; try-with-resources closes it
        // after the count.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath("phonto_text_style_template_list").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            // Counts the rows of the saved-style table; the test expects one after saving and zero
            // after deleting.
            return DatabaseUtils.queryNumEntries(db, "text_style_template_list");
        }
    }

    /** The preview's menu button opens the saved styles. */
    private static AlertDialog openSavedStyles(TextStyleActivity style) {
        StylePreviewLayout preview = style.findViewById(R.id.preview);
        // The menu button is found as the preview's ImageButton child; every such child is
        // clicked.
        for (int i = 0; i < preview.getChildCount(); i++)
            if (preview.getChildAt(i) instanceof ImageButton)
                preview.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whichever dialog was shown last, which is the saved-style list opened by that
        // click.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void savedStyleIsStoredAppliedAndRemoved() throws Exception {
        TextStyleActivity style = styleScreenFromEditor();
        swatch(style, 7).performClick();

        AlertDialog list = openSavedStyles(style);
        View save = list.findViewById(R.id.text_style_template_save_button);
        save.performClick();
        // A second press after the first save is expected to be ignored: the button is disabled
        // and the row count stays at one.
        save.performClick();
        assertFalse(save.isEnabled());
        assertEquals(1, savedStyles(style));
        // The open list shows the saved style at once.
        assertEquals(1, ((ListView) list.findViewById(R.id.text_style_template_listview)).getCount());
        list.dismiss();

        // Switches to white so that applying the saved style can be seen to bring the red back.
        swatch(style, 0).performClick();
        assertEquals(Color.WHITE, style.textImageView.getTextColor());
        list = openSavedStyles(style);
        ListView listView = list.findViewById(R.id.text_style_template_listview);
        assertEquals(1, listView.getAdapter().getCount());
        // A click on row 0 applies the stored colour and closes the list.
        listView.performItemClick(null, 0, 0);
        assertEquals(0xFFE01616, style.textImageView.getTextColor());
        assertFalse(list.isShowing());

        list = openSavedStyles(style);
        listView = list.findViewById(R.id.text_style_template_listview);
        // Calls the long-click listener directly; it opens a confirm dialog, and its positive
        // button removes the row from both the table and the adapter.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, savedStyles(style));
        assertEquals(0, listView.getAdapter().getCount());
    }

    @Test
    public void helpShowsTheAssetPageAndOpensAccessibilitySettings() throws Exception {
        TextStyleActivity style = styleScreenFromEditor();
        chooseMenu(style, R.id.help);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        // The help dialog's custom frame holds the WebView as its first child.
        WebView page = (WebView) ((ViewGroup) help.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/text_style_help.html", url);
        // The asset name is the URL's last path segment, so the page must exist under the assets
        // root.
        try (InputStream in = style.getAssets().open(Uri.parse(url).getLastPathSegment())) {
            // read() returns -1 for an empty file, so a value above zero means the page has at
            // least one byte and its first byte is non-zero.
            assertTrue(in.read() > 0);
        }
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(style).getNextStartedActivity().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stickerIsSavedAndSharedAsTransparentPng() throws Exception {
        // The sticker screen is built on its own, with no editor before it, from the state that
        // freshProcess sets up.
        freshProcess();
        Context context = ApplicationProvider.getApplicationContext();
        TextStickerActivity sticker = Robolectric.buildActivity(TextStickerActivity.class,
                new Intent(context, TextStickerActivity.class)).setup().get();
        addTextAtCentre(sticker.findViewById(R.id.preview), "Hi");
        assertEquals("Hi", sticker.textImageView.getText());
        swatch(sticker, 7).performClick();

        chooseMenu(sticker, R.id.sticker_save);
        // Queries the primary external images collection, which is where a saved sticker row is
        // expected to appear.
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        try (Cursor row = sticker.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.MIME_TYPE}, null, null, null);
             InputStream in = sticker.getContentResolver().openInputStream(ContentUris.withAppendedId(images, row.moveToFirst() ? row.getLong(0) : -1))) {
            assertEquals(1, row.getCount());
            // Accepts the relative path with or without a trailing slash.
            assertTrue(row.getString(1).matches("Pictures/Phonto Stickers/?"));
            assertEquals("image/png", row.getString(2));
            assertTransparentWithText(BitmapFactory.decodeStream(in));
        }
        // A dialog whose title is the saved-successfully string is shown after saving.
        assertEquals(sticker.getString(R.string.saved_successfully), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        chooseMenu(sticker, R.id.share);

        Intent send = shadowOf(sticker).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must be a content Uri so that another app can read it.
        assertEquals("content", stream.getScheme());
        try (InputStream in = sticker.getContentResolver().openInputStream(stream)) {
            assertTransparentWithText(BitmapFactory.decodeStream(in));
        }
    }

    /** 1080 px on the longer side, clear around the text, the text in 0xFFE01616. */
    private static void assertTransparentWithText(Bitmap png) {
        // The longer side must be 1080 px, whichever the orientation is.
        assertEquals(1080, Math.max(png.getWidth(), png.getHeight()));
        // The top-left pixel must have alpha 0, so the background is clear rather than filled.
        assertEquals(0, Color.alpha(png.getPixel(0, 0)));
        boolean textPixel = false;
        // Samples every second column and row, about a quarter of the pixels, and stops at the
        // first exact match. Anti-aliased edge pixels do not count, so a solid red pixel must fall
        // on an even coordinate.
        for (int x = 0; x < png.getWidth() && !textPixel; x += 2)
            for (int y = 0; y < png.getHeight() && !textPixel; y += 2)
                textPixel = png.getPixel(x, y) == 0xFFE01616;
        assertTrue(textPixel);
    }
}
