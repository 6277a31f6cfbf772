/*
 * Robolectric tests drive the font install screen with intents from other apps: a shared zip, and
 * a single font file opened through a content or a file URI. Before each test, setUp calls
 * EditorTestSupport.freshProcess and loads the bundled HuiFont.ttf bytes. Every font the tests
 * write is made from those bytes, so an installed copy can be compared with them byte for byte.
 * Helpers build the zip intent, tap list rows and find rows by file name, and the main looper is
 * idled after each tap so dialogs and posted work exist before the next assertion. Installs are
 * checked through the app's font folder, the default preferences' install counter and MyFont's
 * user font list.
 */
package com.valnovan.phonto.fontinstall;

import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.valnovan.phonto.EditorTestSupport;
import com.valnovan.phonto.R;
import com.valnovan.phonto.font.MyFont;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Fonts shared or opened from other apps, installed into the app's font folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FontInstallActivityTest {

    private Context context;
    /**
     * The bundled font's bytes, read once per test; every font file the tests create holds exactly
     * these bytes.
     */
    private byte[] font;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        EditorTestSupport.freshProcess();
        try (InputStream in = context.getAssets().open("fonts/HuiFont.ttf")) {
            font = in.readAllBytes();
        }
    }

    /** A zip with a font, a read-me and a picture, offered through a content URI as another app shares it. */
    private Intent shareZip() throws Exception {
        // Entries sit under an Alpha/ folder, and the readme is later loaded from
        // .fontinstall/Alpha/readme.txt, so that folder carries into the extracted path.
        File zip = new File(context.getFilesDir(), "Alpha.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("Alpha/readme.txt"));
            out.write("Free for any use.".getBytes());
            out.putNextEntry(new ZipEntry("Alpha/Alpha.ttf"));
            out.write(font);
            out.putNextEntry(new ZipEntry("Alpha/sample.png"));
            // A blank 20 by 10 PNG is enough for a picture row; compress writes straight into the
            // open zip entry.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority must match a provider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.valnovan.phonto.fileprovider", zip);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri);
        // Checks that the manifest routes a zip SEND to this activity, so the intent filter is
        // covered too, not only the activity.
        assertEquals(FontInstallActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    private static void click(ListView list, int row) {
        // The adapter's own row view is built and clicked with id equal to position, as a real tap
        // would pass; idling then runs whatever the click posted.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rowOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((File) list.getAdapter().getItem(i)).getName().equals(name))
                return i;
        // -1 means no row carries that name.
        return -1;
    }

    @Test
    public void sharedZipListsItsFontAndInstallsItUnderTheGivenName() throws Exception {
        // setup runs create, start and resume, but the list fills later, so the test waits for the
        // adapter instead of asserting at once.
        FontInstallActivity activity = Robolectric.buildActivity(FontInstallActivity.class, shareZip()).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        // Fonts come first, then the other files shown.
        assertEquals(3, list.getAdapter().getCount());
        // Three rows: the font, the readme and the picture, with the font at index 0.
        assertEquals("Alpha.ttf", ((File) list.getAdapter().getItem(0)).getName());

        click(list, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.font_install_editview);
        // The name field is prefilled from the file name without its extension, so Alpha.ttf gives
        // Alpha; the test then types a name of its own.
        assertEquals("Alpha", name.getText().toString());
        name.setText("My Alpha");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The typed name plus .ttf becomes the installed file name, with its space kept: "My
        // Alpha" gives "My Alpha.ttf".
        File installed = new File(MyFont.getPhontoFontDir(context), "My Alpha.ttf");
        assertArrayEquals(font, Files.readAllBytes(installed.toPath()));
        // Starting from no stored value, one install moves the counter from 0 to 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("INSTALL_FONT_COUNT_KEY", 0));
        // The font lists load again, so the new font is offered.
        assertTrue(MyFont.getUserFonts(context).stream().anyMatch(f -> f.is("My Alpha")));
    }

    @Test
    public void openedFontFileInstallsThenClosesAndIsNotOfferedTwice() throws Exception {
        // A lone font opened by ACTION_VIEW with a font MIME type goes straight to the install
        // dialog, with no file list.
        File ttf = new File(context.getFilesDir(), "Beta.ttf");
        Files.write(ttf.toPath(), font);
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(
                FileProvider.getUriForFile(context, "com.valnovan.phonto.fileprovider", ttf), "font/ttf");
        FontInstallActivity activity = Robolectric.buildActivity(FontInstallActivity.class, open).setup().get();
        // Idle first so the install dialog shown on create exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the prefilled name installs the font as Beta.ttf, the name it was opened with.
        assertArrayEquals(font, Files.readAllBytes(new File(MyFont.getPhontoFontDir(context), "Beta.ttf").toPath()));
        // The success note's OK closes the screen.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Opened again, the font is there already: only Close is offered.
        Robolectric.buildActivity(FontInstallActivity.class, open).setup();
        // A second activity on the same intent finds Beta.ttf already in the font folder.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both the install button and the name field are hidden, leaving only the close choice.
        assertEquals(View.GONE, again.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.font_install_input_layout).getVisibility());
    }

    @Test
    public void fontOpenedAsAFileLinkIsKeptWhenTheScreenPauses() throws Exception {
        File ttf = new File(context.getFilesDir(), "Gamma.ttf");
        Files.write(ttf.toPath(), font);
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(ttf), "font/ttf");
        Robolectric.buildActivity(FontInstallActivity.class, open).setup().pause();
        assertTrue(ttf.exists());
    }

    @Test
    public void otherFilesOfTheZipAreShownAndCanBeSharedOn() throws Exception {
        FontInstallActivity activity = Robolectric.buildActivity(FontInstallActivity.class, shareZip()).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);

        // A picture opens full screen; a long press shares it.
        click(list, rowOf(list, "sample.png"));
        // Pictures open in a popup window rather than a dialog, so the latest popup is taken from
        // the application's shadow.
        PopupWindow popup = shadowOf((Application) context).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A long press on the popup's content starts a share intent, which the activity shadow
        // records instead of launching.
        popup.getContentView().performLongClick();
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, image.getAction());
        assertEquals("image/*", image.getType());
        // The shared URI's path ends with the entry's file name.
        assertTrue(image.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/sample.png"));
        popup.dismiss();

        // A text opens in a web view; "Open" hands it to another app.
        click(list, rowOf(list, "readme.txt"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The web view is the first child of the dialog's custom panel, the container AlertDialog
        // uses for a view set with setView.
        WebView web = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The readme is loaded from its extracted copy under .fontinstall, which keeps the zip's
        // Alpha/ path.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/.fontinstall/Alpha/readme.txt"));
        // On this dialog the negative button is the "Open" choice.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", text.getType());
        // The text is handed on as a content URI from the app's own FileProvider, not as a file
        // path.
        assertEquals("com.valnovan.phonto.fileprovider", text.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
    }

    @Test
    public void everyFifthInstallAsksForAnAdAndWithoutItTheCountStays() throws Exception {
        // commit rather than apply, so the value is written before the activity reads it; with 5
        // stored, the ad question shows as soon as the screen opens.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("INSTALL_FONT_COUNT_KEY", 5).commit();
        FontInstallActivity activity = Robolectric.buildActivity(FontInstallActivity.class, shareZip()).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);

        // The ad question is the latest dialog once the list appears, before any font is tapped.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.font_install_ad_confirm),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The ad is loading (the stand-in never brings one).
        assertTrue(shadowOf((Application) context).getLatestPopupWindow().isShowing());

        // Installing while the ad is still loading writes the font all the same.
        click(list, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(MyFont.getPhontoFontDir(context), "Alpha.ttf").exists());
        // No ad was shown, so the counter is not raised and stays at 5 instead of becoming 6.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(context).getInt("INSTALL_FONT_COUNT_KEY", 0));
    }
}
