/*
 * Tests two standalone screens by building each activity from a hand-made intent, as the
 * font-install screen would, and then checking what the screen shows and what it hands back. The
 * image preview test writes a small PNG to the cache directory, passes its file Uri under
 * "bitmapUri", and expects a tap on the root to finish with that same Uri. The web page test
 * writes a text file, passes it under "uri" with an optional "share" flag, and checks the title,
 * the loaded URL and the share intent. It then rebuilds the screen without the flag to check that
 * the open item is hidden and that the up button closes the screen.
 */
package com.valnovan.phonto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The image preview and web page screens, started from the intents that the font-install screen
 * builds for a file inside a font zip (in this version no screen starts them; the caller is the newer
 * copy in src/pending/java/unnamed/SwitchCallback.java).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void imagePreviewShowsImageAndReturnsItsUriOnTap() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A 40×30 image, so the width and height checks below can tell whether the bitmap was
        // decoded at full size.
        File png = EditorTestSupport.writePng(new File(context.getCacheDir(), "sample.png"), 40, 30, Color.BLUE);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("bitmapUri", Uri.fromFile(png));
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();

        // The view must hold a BitmapDrawable; any other drawable type makes this cast throw
        // before the size checks run.
        Bitmap shown = ((BitmapDrawable) ((AppCompatImageView) activity.findViewById(R.id.imageview)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        // A click on the root view sets RESULT_OK with the same Uri and finishes the screen; the
        // result is read back through the shadow.
        activity.findViewById(R.id.root).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Uri.fromFile(png), shadow.getResultIntent().getParcelableExtra("bitmapUri"));
    }

    @Test
    public void webPageShowsFileAndOpensItInAnotherApp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File txt = new File(context.getCacheDir(), "readme.txt");
        Files.write(txt.toPath(), "Font licence".getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("uri", Uri.fromFile(txt));
        intent.putExtra("share", true);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Lets posted main-looper work run before the title and the loaded URL are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("readme.txt", activity.getSupportActionBar().getTitle());
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("file:///" + txt.getAbsolutePath(), shadowOf(webView).getLastLoadedUrl());

        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        Menu menu = toolbar.getMenu();
        assertTrue(menu.findItem(R.id.open).isVisible());
        // The item is sent straight to onOptionsItemSelected rather than clicked in the toolbar,
        // so the ACTION_SEND intent is recorded by the shadow.
        activity.onOptionsItemSelected(menu.findItem(R.id.open));
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The stream must be the FileProvider content Uri for this authority, not the file Uri
        // from the intent.
        assertEquals(FileProvider.getUriForFile(context, "com.valnovan.phonto.fileprovider", txt),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without "share" the open item stays hidden; the toolbar's up button closes the screen.
        intent.removeExtra("share");
        // The same intent, now without "share", builds a fresh activity; the earlier one is left
        // as it was.
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        toolbar = activity.findViewById(R.id.tool_bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toolbar.getMenu().findItem(R.id.open).isVisible());
        // Every ImageButton child of the toolbar is clicked, and the navigation (up) button is
        // expected to be one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(activity.isFinishing());
    }
}
