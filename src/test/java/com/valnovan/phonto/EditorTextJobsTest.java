/*
 * Robolectric tests that launch the editor, load a picture and then work texts and image items
 * only through the preview's own toolbars, seek bars, move pad and confirm dialogs, the way a user
 * would. Each test then checks the preview's lists, its child order and the views' geometry. The
 * click, scrolledToEnd and confirm helpers each let one frame pass after acting, so the layout a
 * tool requests has happened before the next lookup or assertion. A tool button has to be clicked
 * before its seek bar is looked up, because child finds only the views the preview holds at that
 * moment.
 */
package com.valnovan.phonto;

import static com.valnovan.phonto.EditorTestSupport.addImageItem;
import static com.valnovan.phonto.EditorTestSupport.addText;
import static com.valnovan.phonto.EditorTestSupport.drag;
import static com.valnovan.phonto.EditorTestSupport.frame;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.tap;
import static com.valnovan.phonto.EditorTestSupport.typeText;
import static com.valnovan.phonto.EditorTestSupport.loadPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.item.ImageItemToolbar;
import com.valnovan.phonto.item.ImageItemView;
import com.valnovan.util.view.MoveLayout;
import com.valnovan.util.view.SeekBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Texts over the picture: added with a tap, edited, resized, tilted, moved, curved, duplicated,
 * deleted and group-selected through the preview's own toolbars.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTextJobsTest {

    /** Taps a button the screen shows, and lets a frame pass. */
    static void click(View button) {
        // isShown fails when the view or any ancestor is hidden or detached. Without it,
        // performClick would run the listener of a button the user can't see, and the test would
        // pass silently.
        assertTrue(button.isShown());
        button.performClick();
        frame();
    }

    /** Swipes the text toolbar to its last column (copy and delete). */
    static TextToolbar scrolledToEnd(TextToolbar toolbar) {
        ((RecyclerView) toolbar.getChildAt(0)).scrollToPosition(4);
        // scrollToPosition only requests the scroll. The frame lets the RecyclerView lay out and
        // attach the last column, so its buttons pass click's isShown check.
        frame();
        return toolbar;
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The frame lets the dialog's effect, such as removing a view or swapping toolbars, be
        // laid out before the caller asserts.
        frame();
    }

    /** The view of the given class that the preview holds, or null. */
    static <T> T child(PreviewLayout preview, Class<T> type) {
        // Only the preview's direct children are scanned, and the first match wins, so a view
        // nested deeper is not found.
        for (int i = 0; i < preview.getChildCount(); i++)
            if (type.isInstance(preview.getChildAt(i)))
                return type.cast(preview.getChildAt(i));
        return null;
    }

    @Test
    public void tapOnPictureAddsText() throws Exception {
        PhontoActivity activity = launch().get();
        loadPhoto(activity);
        PreviewLayout preview = activity.preview;

        // A tap is a drag whose two points are equal, so drag sends only the down and up events.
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

        // The edit button reopens the text dialog filled with the current text.
        click(child(preview, TextToolbar.class).editButton);
        TextInputDialog dialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.text_input_edit_text)).getText().toString());
        // From a new text's alignment, one press of the align button gives CENTER, as asserted
        // below.
        click(dialog.findViewById(R.id.text_input_align_button));
        click(dialog.findViewById(R.id.text_input_vertical_button));
        typeText("Hi\nthere");
        assertEquals("Hi\nthere", text.getText());
        assertEquals(Paint.Align.CENTER, text.getTextAlign());
        assertTrue(text.isVertical());
        assertEquals(1, preview.textImageViews.size());

        click(child(preview, TextToolbar.class).editButton);
        // Saving an empty text removes the view itself, from the list and from the preview, and
        // its toolbar goes with it.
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
        // Size progress 100 gives a text size scale of 2.
        child(preview, SeekBarLayout.class).setProgress(100);
        click(toolbar.tiltButton);
        // Tilt progress is centred at 180, so 180 + 30 gives a rotation of 30 degrees.
        child(preview, SeekBarLayout.class).setProgress(180 + 30);
        click(toolbar.curveButton);
        // Curve progress is centred at 360, so 360 - 90 gives a curving angle of -90.
        child(preview, SeekBarLayout.class).setProgress(360 - 90);
        assertEquals(2f, text.getCurrentTextSizeScale(), 0.001f);
        assertEquals(30f, text.getRotation(), 0.001f);
        assertEquals(-90, text.getCurvingAngle());

        click(toolbar.moveButton);
        MoveLayout move = child(preview, MoveLayout.class);
        // Entering move mode swaps the text toolbar for the move pad.
        assertNull(child(preview, TextToolbar.class));
        int x = text.getLeft();
        click(move.getChildAt(2)); // right arrow
        // One arrow press shifts the text by 2 px.
        assertEquals(x + 2, text.getLeft());
        click(((ViewGroup) move.getChildAt(4)).getChildAt(0)); // centre horizontally
        // Centring sets left to (preview width - text width) / 2 in integer division. For example,
        // with 1000 and 201 the left becomes 399.
        assertEquals((preview.getWidth() - text.getWidth()) / 2, text.getLeft());
    }

    @Test
    public void duplicateDeleteAndGroupSelect() throws Exception {
        PhontoActivity activity = launch().get();
        TextImageView text = addText(activity, "Hello");
        PreviewLayout preview = activity.preview;

        // A duplicate lands 100 px to the right of its source and becomes the selected text.
        click(scrolledToEnd(child(preview, TextToolbar.class)).duplicateButton);
        TextImageView copy = preview.getSelectedTextImageView();
        assertEquals("Hello", copy.getText());
        assertEquals(text.getLeft() + 100, copy.getLeft());
        click(scrolledToEnd(child(preview, TextToolbar.class)).duplicateButton);
        TextImageView third = preview.getSelectedTextImageView();
        assertEquals(3, preview.textImageViews.size());

        // The trash removes only the selected text, here the third one, and only after the dialog
        // is confirmed.
        click(scrolledToEnd(child(preview, TextToolbar.class)).trashButton);
        confirm();
        assertEquals(2, preview.textImageViews.size());
        assertNull(third.getParent());

        // A drag over empty space around both texts selects them as a group.
        drag(preview, 1, 1, preview.getWidth() - 1, preview.getHeight() - 1);
        // The drag runs from (1, 1) to the opposite corner, so every text lies inside the box.
        MultipleTextToolbar group = child(preview, MultipleTextToolbar.class);
        assertNotNull(group);
        click(group.trashButton);
        confirm();
        assertTrue(preview.textImageViews.isEmpty());
        assertNull(text.getParent());
        assertNull(copy.getParent());
    }

    @Test
    public void drawerAddImageAddsItemBelowTexts() throws Exception {
        PhontoActivity activity = launch().get();
        TextImageView text = addText(activity, "Hello");
        PreviewLayout preview = activity.preview;

        ImageItemView item = addImageItem(activity);
        // Items go above the picture but below every text in the preview's child order.
        assertTrue(preview.indexOfChild(item) > preview.indexOfChild(preview.imageView));
        assertTrue(preview.indexOfChild(item) < preview.indexOfChild(text));
        assertNotNull(child(preview, ImageItemToolbar.class));
        // The picked picture is stored for the item, and bitmapExists confirms it on disk.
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
        // Size progress 100 doubles the item's width.
        child(preview, SeekBarLayout.class).setProgress(100);
        click(toolbar.tiltButton);
        // As with texts, tilt progress 180 means no rotation, so 180 + 45 gives 45 degrees.
        child(preview, SeekBarLayout.class).setProgress(180 + 45);
        click(toolbar.alphaButton);
        // Alpha progress maps straight to the paint alpha on a 0 to 255 scale, so 128 is about
        // half opacity.
        child(preview, SeekBarLayout.class).setProgress(128);
        // An extra frame lets the resized item be laid out before its width is read.
        frame();
        assertEquals(2 * width, item.getWidth());
        assertEquals(45f, item.getRotation(), 0.001f);
        assertEquals(128, item.getPaintAlpha());

        click(toolbar.moveButton);
        int y = item.getTop();
        // Child 3 of the move pad is the down arrow, which shifts the item 2 px, just as child 2
        // shifts right.
        click(child(preview, MoveLayout.class).getChildAt(3)); // down arrow
        assertEquals(y + 2, item.getTop());

        // A tap on the item brings its toolbar back.
        tap(preview, (item.getLeft() + item.getRight()) / 2, (item.getTop() + item.getBottom()) / 2);
        click(child(preview, ImageItemToolbar.class).deleteButton);
        confirm();
        assertTrue(preview.itemViews.isEmpty());
        assertNull(item.getParent());
        // Deleting an item also removes its resized file from storage.
        assertFalse(item.getResizedFile(activity).exists());
    }
}
