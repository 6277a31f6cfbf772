/*
 * Tests the colour controls reached from the style screen, each starting from the style screen
 * that the shared helper builds from the editor. The pattern test applies the first default
 * pattern to the text and then to the stroke, and reads the saved template back from the parcelled
 * result. The favourite tests go through FavoriteColorPickerActivity, and the eyedropper test adds
 * EyedropperActivity below it. Their results are passed back one level at a time with
 * receiveResult, each parcelled, until the style screen's saved paintColor shows the picked
 * colour.
 */
package com.valnovan.phonto.color;

import static com.valnovan.phonto.TextStyleJobsTest.chooseMenu;
import static com.valnovan.phonto.TextStyleJobsTest.styleScreenFromEditor;
import static com.valnovan.phonto.TextStyleJobsTest.viaParcel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.valnovan.phonto.R;
import com.valnovan.phonto.TextStyleActivity;
import com.valnovan.phonto.TextStyleTemplate;
import com.valnovan.util.view.SeekBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Colours of the style screen: patterns, favourites with sliders and hex input, and the eyedropper.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorJobsTest {

    private static void idle() {
        // Runs every task queued on the main looper, so posted work from a click has finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        // Idles first so a dialog shown by posted work is the one returned.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static View customView(AlertDialog dialog) {
        // AlertDialog puts a custom view inside the appcompat custom frame; its first child is
        // that view.
        return ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    private static TextStyleTemplate savedTemplate(TextStyleActivity style) {
        // Pressing save sets the style screen's result; the template is read from its
        // "textStyleTemplate" extra after a parcel round trip.
        chooseMenu(style, R.id.save);
        return viaParcel(shadowOf(style).getResultIntent()).getParcelableExtra("textStyleTemplate");
    }

    /** The colour row's menu button opens the favourite picker; returns the intent it launched. */
    private static Intent favouritePickerIntent(TextStyleActivity style) {
        style.findViewById(R.id.color_button).performClick();
        // The button starts the picker for a result; the intent is kept so later results can be
        // delivered against the same request.
        Intent intent = shadowOf(style).getNextStartedActivityForResult().intent;
        assertEquals(FavoriteColorPickerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static AlertDialog openPatterns(ViewGroup bars) {
        // Clicks every ColorPatternButton among the bars of the current tab, then returns the
        // dialog that opened.
        for (int i = 0; i < bars.getChildCount(); i++)
            if (bars.getChildAt(i) instanceof ColorPatternButton)
                bars.getChildAt(i).performClick();
        return latestDialog();
    }

    @Test
    public void patternIsAppliedToTheTextAndSaved() throws Exception {
        TextStyleActivity style = styleScreenFromEditor();
        ViewGroup bars = style.findViewById(R.id.seekbar_container);
        AlertDialog dialog = openPatterns(bars);
        ColorPatternLayout layout = (ColorPatternLayout) customView(dialog);

        // The menu button left of the slots lists the default patterns; the first has three colours.
        ((ViewGroup) layout.getChildAt(2)).getChildAt(0).performClick();
        ListView patterns = (ListView) ((ViewGroup) layout.getChildAt(5)).getChildAt(1);
        patterns.performItemClick(null, 0, 0);
        // The neutral button stores the current pattern in the "COLOR" preferences as the colour
        // ints joined with commas, in order.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals("-2350300,-1553075,-757648", style.getSharedPreferences("COLOR", Activity.MODE_PRIVATE)
                .getString(ColorPatternLayout.PREF_COLOR_PATTERN, null));
        // The positive button applies the pattern to the text colour.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // On the stroke tab a pattern makes the unset stroke visible, and the stroke bars follow,
        // so moving one of them keeps the stroke.
        ((TabLayout) style.findViewById(R.id.tab_layout)).getTabAt(1).select();
        openPatterns(bars).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((SeekBarLayout) bars.getChildAt(2)).seekBar.setProgress(12);

        TextStyleTemplate template = savedTemplate(style);
        assertTrue(template.textColor.isActive());
        assertEquals(Arrays.asList(-2350300, -1553075, -757648), template.textColor.getColors());
        assertTrue(template.strokeColor.isActive());
        // The stroke pattern is expected to hold two colours, with full alpha (255) on
        // strokePaintColor.
        assertEquals(2, template.strokeColor.getColors().size());
        assertEquals(255, Color.alpha(template.strokePaintColor));
        assertEquals(6, template.strokeWidthScale);
    }

    /** A key of the hex dialog's keypad. */
    private static View key(AlertDialog dialog, String label) {
        // Searches the three keypad rows in turn and returns the first button whose label matches
        // exactly.
        for (int row : new int[]{R.id.layout_alpha, R.id.layout_numeric1, R.id.layout_numeric2}) {
            ViewGroup keys = dialog.findViewById(row);
            for (int i = 0; i < keys.getChildCount(); i++)
                if (((Button) keys.getChildAt(i)).getText().toString().equals(label))
                    return keys.getChildAt(i);
        }
        // A missing key fails the test with the label as the message.
        throw new AssertionError(label);
    }

    @Test
    public void hexCodeIsSavedAsFavouriteAndReturnedToTheStyle() throws Exception {
        TextStyleActivity style = styleScreenFromEditor();
        Intent pick = favouritePickerIntent(style);
        FavoriteColorPickerActivity picker = Robolectric.buildActivity(FavoriteColorPickerActivity.class, viaParcel(pick)).setup().get();

        picker.findViewById(R.id.favorite_color_text_button).performClick();
        AlertDialog hex = latestDialog();
        // A long press on delete clears the field, so the code typed next starts empty.
        hex.findViewById(R.id.button_delete).performLongClick();
        // Typing "3366CC" is expected to give 0xFF3366CC, with alpha filled in as opaque.
        for (String k : new String[]{"3", "3", "6", "6", "C", "C"})
            key(hex, k).performClick();
        hex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The RGB sliders follow the typed code.
        assertEquals(0xFF3366CC, ((ColorSeekBarLayout) picker.findViewById(R.id.seekbar)).getColor());

        picker.findViewById(R.id.favorite_color_save_button).performClick();
        // Favourites are stored as a JSON array under "FavoriteColorKey"; the default "" parses to
        // null, which fails the length check.
        String json = picker.getSharedPreferences("pref_phonto_color", Activity.MODE_PRIVATE).getString("FavoriteColorKey", "");
        FavoriteColor[] favourites = new Gson().fromJson(json, FavoriteColor[].class);
        assertEquals(1, favourites.length);
        assertEquals(0xFF3366CC, favourites[0].getColorInt());

        // A later picker lists the favourite; choosing it returns the colour.
        FavoriteColorPickerActivity again = Robolectric.buildActivity(FavoriteColorPickerActivity.class, viaParcel(pick)).setup().get();
        GridView grid = again.findViewById(R.id.favorite_color_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // Clicking the single favourite sets RESULT_OK with that colour and finishes the picker.
        grid.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());

        shadowOf(style).receiveResult(pick, Activity.RESULT_OK, viaParcel(shadowOf(again).getResultIntent()));
        assertEquals(0xFF3366CC, savedTemplate(style).paintColor);
    }

    @Test
    public void eyedropperSamplesThePictureIntoTheStyle() throws Exception {
        TextStyleActivity style = styleScreenFromEditor();
        Intent pick = favouritePickerIntent(style);
        FavoriteColorPickerActivity picker = Robolectric.buildActivity(FavoriteColorPickerActivity.class, viaParcel(pick)).setup().get();
        View eyedropperButton = picker.findViewById(R.id.eyedropper);
        // The eyedropper button is expected to be visible when the picker is opened from the style
        // screen.
        assertEquals(View.VISIBLE, eyedropperButton.getVisibility());
        eyedropperButton.performClick();
        Intent eyeIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(EyedropperActivity.class.getName(), eyeIntent.getComponent().getClassName());

        EyedropperActivity eye = Robolectric.buildActivity(EyedropperActivity.class, viaParcel(eyeIntent)).setup().get();
        idle();
        // A touch on the picture samples the pixel under the pointer; the loaded photo is red.
        View area = eye.findViewById(R.id.preview_layout);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at the centre is sent; that alone is expected to pick the pixel
        // under the pointer.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.getWidth() / 2f, area.getHeight() / 2f, 0));
        chooseMenu(eye, R.id.save);
        // The default 0 means a missing "color" extra fails the check.
        assertEquals(0xFFFF0000, shadowOf(eye).getResultIntent().getIntExtra("color", 0));

        // The eyedropper's result goes to the picker first; the picker then sets its own
        // RESULT_OK, and that result goes on to the style screen.
        shadowOf(picker).receiveResult(eyeIntent, Activity.RESULT_OK, viaParcel(shadowOf(eye).getResultIntent()));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(style).receiveResult(pick, Activity.RESULT_OK, viaParcel(shadowOf(picker).getResultIntent()));
        assertEquals(0xFFFF0000, savedTemplate(style).paintColor);
    }
}
