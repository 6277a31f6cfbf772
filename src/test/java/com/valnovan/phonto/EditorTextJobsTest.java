package com.valnovan.phonto;

import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.loadPhoto;
import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.phonto.item.ImageItemToolbar;
import com.valnovan.phonto.item.ImageItemView;
import com.valnovan.util.view.MoveLayout;
import com.valnovan.util.view.SeekBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Texts over the picture: added with a tap, edited, resized, tilted, moved, curved, duplicated,
 * deleted and group-selected through the preview's own toolbars.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTextJobsTest {

    /** A finger goes down at (x0, y0), moves to (x1, y1) and is lifted there. */
    static void drag(PreviewLayout preview, int x0, int y0, int x1, int y1) {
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

    /** Taps a button the screen shows, and lets a frame pass. */
    static void click(View button) {
        assertTrue(button.isShown());
        button.performClick();
        frame();
    }

    /** Swipes the text toolbar to its last column (copy and delete). */
    static TextToolbar scrolledToEnd(TextToolbar toolbar) {
        ((RecyclerView) toolbar.getChildAt(0)).scrollToPosition(4);
        frame();
        return toolbar;
    }

    /** Lets the main looper run one frame, so requested layouts happen. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    static void tap(PreviewLayout preview, int x, int y) {
        drag(preview, x, y, x, y);
    }

    /** Types into the open text dialog and presses Done. */
    static TextInputDialog typeText(String text) {
        TextInputDialog dialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.text_input_edit_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        return dialog;
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
    }

    /** The view of the given class that the preview holds, or null. */
    static <T> T child(PreviewLayout preview, Class<T> type) {
        for (int i = 0; i < preview.getChildCount(); i++)
            if (type.isInstance(preview.getChildAt(i)))
                return type.cast(preview.getChildAt(i));
        return null;
    }

    /** Loads a photo and adds a text with a tap at the preview's centre. */
    static TextImageView addText(PhontoActivity activity, String text) throws Exception {
        loadPhoto(activity);
        PreviewLayout preview = activity.preview;
        tap(preview, preview.getWidth() / 2, preview.getHeight() / 2);
        typeText(text);
        return preview.getSelectedTextImageView();
    }

    @Test
    public void tapOnPictureAddsText() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);
        PreviewLayout preview = activity.preview;

        tap(preview, preview.getWidth() / 2, preview.getHeight() / 2);
        typeText("Hello");

        assertEquals(1, preview.textImageViews.size());
        TextImageView text = preview.textImageViews.get(0);
        assertEquals("Hello", text.getText());
        assertEquals(preview, text.getParent());
        assertEquals(text, preview.getSelectedTextImageView());
        assertNotNull(child(preview, TextToolbar.class));
        // A new text starts 20 px inside the picture's top-left corner.
        assertEquals(preview.imageView.getLeft() + 20, text.getLeft());
        assertEquals(preview.imageView.getTop() + 20, text.getTop());
    }

    @Test
    public void editButtonChangesTextAlignAndVerticalAndEmptyTextDeletes() throws Exception {
        PhontoActivity activity = launch().get();
        TextImageView text = addText(activity, "Hello");
        PreviewLayout preview = activity.preview;

        click(child(preview, TextToolbar.class).editButton);
        TextInputDialog dialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.text_input_edit_text)).getText().toString());
        click(dialog.findViewById(R.id.text_input_align_button));
        click(dialog.findViewById(R.id.text_input_vertical_button));
        typeText("Hi\nthere");
        assertEquals("Hi\nthere", text.getText());
        assertEquals(Paint.Align.CENTER, text.getTextAlign());
        assertTrue(text.isVertical());
        assertEquals(1, preview.textImageViews.size());

        click(child(preview, TextToolbar.class).editButton);
        typeText("");
        assertTrue(preview.textImageViews.isEmpty());
        assertNull(text.getParent());
        assertNull(child(preview, TextToolbar.class));
    }

    @Test
    public void sizeTiltCurveAndMoveToolsChangeGeometry() throws Exception {
        PhontoActivity activity = launch().get();
        TextImageView text = addText(activity, "Hello");
        PreviewLayout preview = activity.preview;
        TextToolbar toolbar = child(preview, TextToolbar.class);

        click(toolbar.sizeButton);
        child(preview, SeekBarLayout.class).setProgress(100);
        click(toolbar.tiltButton);
        child(preview, SeekBarLayout.class).setProgress(180 + 30);
        click(toolbar.curveButton);
        child(preview, SeekBarLayout.class).setProgress(360 - 90);
        assertEquals(2f, text.getCurrentTextSizeScale(), 0.001f);
        assertEquals(30f, text.getRotation(), 0.001f);
        assertEquals(-90, text.getCurvingAngle());

        click(toolbar.moveButton);
        MoveLayout move = child(preview, MoveLayout.class);
        assertNull(child(preview, TextToolbar.class));
        int x = text.getLeft();
        click(move.getChildAt(2)); // right arrow
        assertEquals(x + 2, text.getLeft());
        click(((ViewGroup) move.getChildAt(4)).getChildAt(0)); // centre horizontally
        assertEquals((preview.getWidth() - text.getWidth()) / 2, text.getLeft());
    }

    @Test
    public void duplicateDeleteAndGroupSelect() throws Exception {
        PhontoActivity activity = launch().get();
        TextImageView text = addText(activity, "Hello");
        PreviewLayout preview = activity.preview;

        click(scrolledToEnd(child(preview, TextToolbar.class)).duplicateButton);
        TextImageView copy = preview.getSelectedTextImageView();
        assertEquals("Hello", copy.getText());
        assertEquals(text.getLeft() + 100, copy.getLeft());
        click(scrolledToEnd(child(preview, TextToolbar.class)).duplicateButton);
        TextImageView third = preview.getSelectedTextImageView();
        assertEquals(3, preview.textImageViews.size());

        click(scrolledToEnd(child(preview, TextToolbar.class)).trashButton);
        confirm();
        assertEquals(2, preview.textImageViews.size());
        assertNull(third.getParent());

        // A drag over empty space around both texts selects them as a group.
        drag(preview, 1, 1, preview.getWidth() - 1, preview.getHeight() - 1);
        MultipleTextToolbar group = child(preview, MultipleTextToolbar.class);
        assertNotNull(group);
        click(group.trashButton);
        confirm();
        assertTrue(preview.textImageViews.isEmpty());
        assertNull(text.getParent());
        assertNull(copy.getParent());
    }

    /** Picks a 200x100 blue PNG through the drawer's "add image" and waits for the item. */
    static ImageItemView addImageItem(PhontoActivity activity) throws Exception {
        File png = new File(activity.getCacheDir(), "item.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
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

    @Test
    public void drawerAddImageAddsItemBelowTexts() throws Exception {
        PhontoActivity activity = launch().get();
        TextImageView text = addText(activity, "Hello");
        PreviewLayout preview = activity.preview;

        ImageItemView item = addImageItem(activity);
        assertTrue(preview.indexOfChild(item) > preview.indexOfChild(preview.imageView));
        assertTrue(preview.indexOfChild(item) < preview.indexOfChild(text));
        assertNotNull(child(preview, ImageItemToolbar.class));
        assertTrue(item.bitmapExists(activity));
        // The item is 100 dp wide and keeps the picked picture's 2:1 shape.
        assertEquals(Math.round(100 * activity.getResources().getDisplayMetrics().density), item.getWidth());
        assertEquals(item.getWidth() / 2, item.getHeight());
    }

    @Test
    public void itemToolbarSizesTiltsFadesMovesAndDeletes() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);
        PreviewLayout preview = activity.preview;
        ImageItemView item = addImageItem(activity);
        ImageItemToolbar toolbar = child(preview, ImageItemToolbar.class);
        int width = item.getWidth();

        click(toolbar.sizeButton);
        child(preview, SeekBarLayout.class).setProgress(100);
        click(toolbar.tiltButton);
        child(preview, SeekBarLayout.class).setProgress(180 + 45);
        click(toolbar.alphaButton);
        child(preview, SeekBarLayout.class).setProgress(128);
        frame();
        assertEquals(2 * width, item.getWidth());
        assertEquals(45f, item.getRotation(), 0.001f);
        assertEquals(128, item.getPaintAlpha());

        click(toolbar.moveButton);
        int y = item.getTop();
        click(child(preview, MoveLayout.class).getChildAt(3)); // down arrow
        assertEquals(y + 2, item.getTop());

        // A tap on the item brings its toolbar back.
        tap(preview, (item.getLeft() + item.getRight()) / 2, (item.getTop() + item.getBottom()) / 2);
        click(child(preview, ImageItemToolbar.class).deleteButton);
        confirm();
        assertTrue(preview.itemViews.isEmpty());
        assertNull(item.getParent());
        assertFalse(item.getResizedFile(activity).exists());
    }
}
