/*
 * Tests FontActivity as the editor opens it: rows are picked, and the picked font comes back
 * through receiveResult and lands on the text. Other tests open the screen with their own intents
 * to check the stored default, the recent and favourite lists, and the user-font tab's share,
 * delete and reload. They also check the help items and the index of initials for long lists. The
 * download tests start a local HTTP font host over a temp folder, point the download base URL
 * preference at its port, and stop it after each test through the shared host field. Row lookups
 * match MyFont rows by family name, and waitFor covers work that finishes after the UI call
 * returns.
 */
package com.valnovan.phonto.font;

import static com.valnovan.phonto.EditorTestSupport.addText;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.valnovan.phonto.EditorTestSupport;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.TextImageView;
import com.valnovan.phonto.TextToolbar;

import fonthost.FontHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * The font list (FontActivity) as the editor opens it, and what it gives back.
 */
@RunWith(RobolectricTestRunner.class)
public class FontJobsTest {

    /**
     * Set only by startFontHost, so it stays null in tests that do not download.
     */
    private HttpServer host;

    @Before
    public void forgetLoadedFonts() throws Exception {
        // Runs before every test, so each one starts from the state that freshProcess sets up.
        EditorTestSupport.freshProcess();
    }

    /** Opens FontActivity on the intent and waits until its list is filled. */
    private static FontActivity openFonts(Intent intent) {
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class, intent).setup().get();
        ListView list = fonts.findViewById(R.id.listview);
        // The list is filled after setup returns, so this waits until the adapter has at least one
        // row.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return fonts;
    }

    /** Presses the font button of the text toolbar that the editor shows; the intent it starts. */
    private static Intent pressFontButton(PhontoActivity activity) {
        PreviewLayout preview = activity.findViewById(R.id.preview);
        for (int i = 0; i < preview.getChildCount(); i++)
            if (preview.getChildAt(i) instanceof TextToolbar)
                ((TextToolbar) preview.getChildAt(i)).fontButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FontActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int rowOf(ListView list, String familyName) {
        // Non-MyFont rows are skipped. The method returns -1 when no family matches, and clicking
        // -1 makes getView fail.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof MyFont && ((MyFont) list.getAdapter().getItem(i)).is(familyName))
                return i;
        return -1;
    }

    private static void click(ListView list, int row) {
        // A real row view, with row as both position and id, is passed so the item-click listener
        // sees what a tap would give it.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Copies a bundled font into the user-font folder under the given name, as a user would. */
    private static File putUserFont(Context context, String name) throws Exception {
        File dir = MyFont.getPhontoFontDir(context);
        // mkdirs creates the user-font folder if it is not there yet.
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = context.getAssets().open("fonts/HuiFont.ttf")) {
            // Every user font is a copy of the same bundled file under a new name;
            // REPLACE_EXISTING lets a name be written twice.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private static <T extends Fragment> T fragment(FontActivity activity, Class<T> type) {
        // Idles so pending fragment transactions are committed before the search. It returns null
        // if no fragment matches, and requireView then throws.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        return null;
    }

    @Test
    public void fontButtonOfATextOpensTheListAndThePickedFontGoesOnTheText() throws Exception {
        PhontoActivity activity = launch().get();
        // A tap on the picture opens the text dialog; Done adds the text with its toolbar.
        TextImageView text = addText(activity, "Hello");
        Intent intent = pressFontButton(activity);
        FontActivity fonts = openFonts(intent);
        ListView list = fonts.findViewById(R.id.listview);
        click(list, rowOf(list, "KFhimaji"));
        assertTrue(fonts.isFinishing());
        // Passes FontActivity's own result code and intent to the editor for the original request.
        shadowOf(activity).receiveResult(intent, shadowOf(fonts).getResultCode(), shadowOf(fonts).getResultIntent());

        assertEquals("KFhimaji", text.getFont().getFamilyName());
        assertEquals("fonts/KFhimaji.ttf", text.getFont().getFontFilePath());
        assertNotNull(text.getFont().getTypeface());
    }

    @Test
    public void pickedFontIsRememberedAsDefaultAndRecentAndCanBeStarred() {
        Context context = ApplicationProvider.getApplicationContext();
        // An empty "familyName" extra is given, so no font is marked as current.
        Intent intent = new Intent(context, FontActivity.class).putExtra("familyName", "");
        FontActivity fonts = openFonts(intent);
        ListView list = fonts.findViewById(R.id.listview);
        click(list, rowOf(list, "MakibaFont"));

        Intent result = shadowOf(fonts).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
        assertEquals("MakibaFont", result.getStringExtra("fontFamilyName"));
        assertEquals(MyFont.CUSTOM_FONT, result.getIntExtra("fontType", -1));
        assertEquals("fonts/MakibaFont.ttf", result.getStringExtra("fontFilePath"));
        // The next text starts in this font.
        assertEquals("MakibaFont", MyFont.getDefaultFont(context).getFamilyName());
        // The recent list is stored as a JSON array of family names.
        assertEquals("[\"MakibaFont\"]",
                context.getSharedPreferences("PREF_FONT_NAME", Context.MODE_PRIVATE).getString("RECENT_FONT_LIST_KEY", null));

        // The recent tab lists it with a star; the star makes it a favourite.
        fonts = openFonts(intent);
        list = fonts.findViewById(R.id.listview);
        TabLayout tabs = fonts.findViewById(R.id.tab_layout);
        // Tab 2 is the recent tab, expected to hold only the one font just picked.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        // Starring from the recent tab moves the font: the favourites get it and the recent list
        // becomes empty.
        list.getAdapter().getView(0, null, list).findViewById(R.id.star).performClick();
        assertEquals("[\"MakibaFont\"]",
                context.getSharedPreferences("PREF_FONT_NAME", Context.MODE_PRIVATE).getString("GSON_FAVORITE_FONT_LIST_KEY", null));
        assertEquals("[]",
                context.getSharedPreferences("PREF_FONT_NAME", Context.MODE_PRIVATE).getString("RECENT_FONT_LIST_KEY", null));
    }

    @Test
    public void myFontsTabSharesDeletesAndReloadsUserFonts() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File alpha = putUserFont(context, "Alpha.ttf");
        putUserFont(context, "Beta.otf");
        FontActivity fonts = openFonts(new Intent(context, FontActivity.class));
        ListView list = fonts.findViewById(R.id.listview);
        ((TabLayout) fonts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpha", ((MyFont) list.getAdapter().getItem(0)).getFamilyName());
        assertEquals("Beta", ((MyFont) list.getAdapter().getItem(1)).getFamilyName());

        // Long press, share: the file goes out through the app's FileProvider.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        fragment(fonts, FontActivity.MyFontDialogFragment.class).requireView().findViewById(R.id.share).performClick();
        Intent share = shadowOf(fonts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A .ttf file is shared with the font MIME type through the app's FileProvider authority.
        assertEquals("application/x-font-ttf", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.valnovan.phonto.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Alpha.ttf"));

        // Long press, delete, confirm: the file and its row go.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        fragment(fonts, FontActivity.MyFontDialogFragment.class).requireView().findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alpha.exists());
        assertEquals("Beta", ((MyFont) list.getAdapter().getItem(0)).getFamilyName());

        // A font added meanwhile shows after reload.
        putUserFont(context, "Gamma.ttf");
        Menu menu = ((Toolbar) fonts.findViewById(R.id.tool_bar)).getMenu();
        assertTrue(menu.findItem(R.id.reload).isVisible());
        // Reload rescans the folder in the background; the wait ends when Gamma is at row 1, after
        // Beta at row 0.
        fonts.onOptionsItemSelected(menu.findItem(R.id.reload));
        waitFor(() -> rowOf(list, "Gamma") == 1);
        // The list must be enabled again once the reload has finished.
        assertTrue(list.isEnabled());
    }

    @Test
    public void helpItemsOpenTheInstallGuideAndTheStore() {
        Context context = ApplicationProvider.getApplicationContext();
        FontActivity fonts = openFonts(new Intent(context, FontActivity.class));
        Menu menu = ((Toolbar) fonts.findViewById(R.id.tool_bar)).getMenu();

        fonts.onOptionsItemSelected(menu.findItem(R.id.how_to_install_fonts));
        // The guide is started from the application context, so it is read from the Application
        // shadow rather than the activity's.
        Intent guide = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertEquals("https://fonts-help.example/android/install_fonts", guide.getDataString());

        // Fontasy is not installed: the dialog offers the store.
        fonts.onOptionsItemSelected(menu.findItem(R.id.fontasy));
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(fonts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valnovan.fontasy", store.getDataString());
    }

    @Test
    public void longListsGetAnIndexOfInitialsThatJumpsToTheLetter() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // 36 fonts, three for each letter from A to L.
        for (char c = 'A'; c <= 'L'; c++)
            for (int i = 1; i <= 3; i++)
                putUserFont(context, c + "font" + i + ".ttf");
        FontActivity fonts = openFonts(new Intent(context, FontActivity.class));
        ListView list = fonts.findViewById(R.id.listview);
        FontInitialListLayout index = fonts.findViewById(R.id.font_initial_list);
        // The bundled fonts are too few for an index.
        assertEquals(View.GONE, index.getVisibility());

        ((TabLayout) fonts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Lets work delayed by up to 100 ms run on the main looper, so the index is built after
        // the tab switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, index.getVisibility());
        // Each letter marks where its fonts start.
        assertEquals(12, index.getChildCount());
        TextView c = (TextView) index.getChildAt(2);
        assertEquals("c", c.getText().toString());
        long now = SystemClock.uptimeMillis();
        // A touch at x=5, one pixel below the top of the "c" entry, falls inside that letter.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, c.getTop() + 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A fills rows 0–2 and B rows 3–5, so C starts at row 6.
        assertEquals(6, list.getFirstVisiblePosition());
        assertEquals("Cfont1", ((MyFont) list.getItemAtPosition(6)).getFamilyName());
    }

    /** Starts the font host on a free port over the folder and points the download at it. */
    private void startFontHost(Context context, File folder) throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the base URL.
        host = FontHost.start(folder, 0);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_font_download_base_url", "http://127.0.0.1:" + host.getAddress().getPort()).apply();
    }

    @After
    public void stopFontHost() {
        // host stays null when the test never started one, so there is nothing to stop.
        if (host != null)
            host.stop(0);
    }

    /** From the editor's start: a new text's font button, the Japanese tab, the listed font, Download. */
    private static FontActivity downloadListedFont(PhontoActivity activity, String familyName) throws Exception {
        addText(activity, "Hello");
        Intent intent = pressFontButton(activity);
        FontActivity fonts = openFonts(intent);
        ListView list = fonts.findViewById(R.id.listview);
        ((TabLayout) fonts.findViewById(R.id.tab_layout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        click(list, rowOf(list, familyName));
        // The download prompt is a framework AlertDialog, not the appcompat one, so it is cast to
        // that type.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return fonts;
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void listedFontIsDownloadedFromTheFontHostIntoTheDownloadedFolder() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File folder = Files.createTempDirectory("fonthost").toFile();
        // The host serves a bundled font under the file name that the listed entry requests.
        File served = new File(folder, "OhisamaFont.ttf");
        try (InputStream in = context.getAssets().open("fonts/MakibaFont.ttf")) {
            Files.copy(in, served.toPath());
        }
        startFontHost(context, folder);
        PhontoActivity activity = launch().get();

        FontActivity fonts = downloadListedFont(activity, "おひさまフォント");
        ListView list = fonts.findViewById(R.id.listview);
        int row = rowOf(list, "おひさまフォント");
        MyFont font = (MyFont) list.getAdapter().getItem(row);
        // The download runs in the background; a typeface on the row shows that it finished and
        // loaded.
        waitFor(() -> font.getTypeface() != null);

        File downloaded = new File(MyFont.getPhontoFontDownloadedDir(context), "OhisamaFont.ttf");
        // The saved file must match the served bytes exactly.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(downloaded.toPath()));
        // Now the row is picked like any other font.
        click(list, row);
        // Once downloaded, picking the row returns the file's path in the downloaded folder.
        assertEquals(downloaded.getPath(), shadowOf(fonts).getResultIntent().getStringExtra("fontFilePath"));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void aFontTheHostDoesNotHoldShowsTheErrorAndSavesNothing() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The host serves an empty folder, so the request for the font finds nothing.
        startFontHost(context, Files.createTempDirectory("fonthost").toFile());
        PhontoActivity activity = launch().get();

        downloadListedFont(activity, "おひさまフォント");
        // Waits until the latest dialog shows the download failure message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Failed to download file. Please try again later.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The downloaded folder must exist and be empty; list() returns null for a missing folder,
        // and that would throw here.
        assertEquals(0, MyFont.getPhontoFontDownloadedDir(context).list().length);
    }
}
