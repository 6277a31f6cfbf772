/*
 * Robolectric tests follow the plain-image path from the editor. The load-image sheet starts
 * ImageActivity for a result, a tapped grid cell starts ThemeEditActivity, and that screen's size
 * button starts PlainImageSizeActivity. Robolectric only records started activities, so each step
 * builds the next activity from the recorded intent and hands the callee's result back to its
 * caller with returnResult. Theme rows are written and counted directly through ThemeSQLiteHelper,
 * with each open paired with a close, so tests can seed the saved and recent tabs and check
 * deletes. The billing tests fill BillingClient's owned-product list and clear it in a finally
 * block.
 */
package com.valnovan.phonto.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valnovan.phonto.EditorTestSupport.launch;
import static com.valnovan.phonto.EditorTestSupport.openSettings;
import static com.valnovan.phonto.EditorTestSupport.optionsMenu;
import static com.valnovan.phonto.EditorTestSupport.sheet;
import static com.valnovan.phonto.EditorTestSupport.showsBannerSlot;
import static com.valnovan.phonto.EditorTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.billing.MyBillingHelper;
import com.valnovan.phonto.dialog.LoadImageDialogFragment;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The plain image screens as the editor's load-image sheet reaches them: templates, saved and
 * recent themes, the theme editor and the output size list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageJobsTest {

    private static void idle() {
        // Runs the main looper's due tasks, so posted UI work is done before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sheet's "use plain image" choice: the intent the editor starts for pImageLauncher. */
    private static Intent plainImageIntent(PhontoActivity editor) {
        // The load-image menu item is passed straight to onOptionsItemSelected, so no toolbar or
        // menu view is needed.
        editor.onOptionsItemSelected(optionsMenu(editor).findItem(R.id.load_image));
        sheet(editor, LoadImageDialogFragment.class).requireView().findViewById(R.id.button_use_plain_image).performClick();
        // The plain-image button starts an activity for a result; the shadow hands back that
        // recorded request.
        Intent plain = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImageActivity.class.getName(), plain.getComponent().getClassName());
        return plain;
    }

    private static ImageActivity openTemplates() {
        // An editor is launched only to get the intent; the ImageActivity built from it then waits
        // for its first tab to fill.
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, plainImageIntent(launch().get())).setup().get();
        builtInTemplates(images);
        return images;
    }

    private static void selectTab(ImageActivity images, int index) {
        ((TabLayout) images.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
    }

    /** The built-in list appears on the first tab once Google Play answers the purchase check. */
    private static GridView builtInTemplates(ImageActivity images) {
        GridView grid = images.findViewById(R.id.grid);
        // The grid fills later, once the purchase check answers, so the test polls for the
        // adapter's type rather than a count.
        waitFor(() -> grid.getAdapter() instanceof PlainImageAdapter);
        assertEquals(0, ((TabLayout) images.findViewById(R.id.tab_layout)).getSelectedTabPosition());
        return grid;
    }

    /** Taps the grid cell and returns the intent it starts for a result. */
    private static Intent tapCell(ImageActivity images, int position) {
        GridView grid = images.findViewById(R.id.grid);
        // The id equals the position, as in a real tap; idling lets the resulting start-for-result
        // be recorded.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
        return shadowOf(images).getNextStartedActivityForResult().intent;
    }

    private static ThemeEditActivity edit(Intent intent) {
        // Fails early if the cell started anything other than the theme editor.
        assertEquals(ThemeEditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ThemeEditActivity.class, intent).setup().get();
    }

    private static void returnResult(Activity caller, Intent started, Activity callee) {
        // A result exists only once the callee has finished, so that is checked first;
        // receiveResult then delivers the callee's code and data to the caller's result handling.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    private static AlertDialog latestDialog() {
        // Idle first so that a dialog posted by the last action is showing before it is fetched.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    private static int rows(ImageActivity images, int state) {
        // A new helper is opened and closed for each count, so the number comes from the database
        // and not from any adapter's list.
        ThemeSQLiteHelper db = new ThemeSQLiteHelper(images);
        db.open();
        int count = db.countPlainImageThemeManagers(state);
        db.close();
        return count;
    }

    private static void insert(ThemeSQLiteHelper db, int theme, int state) throws InterruptedException {
        // Stored as a plain-image theme with the given state; in these tests, saved rows fill tab
        // 1 and temp rows fill tab 2.
        db.insertTheme(new ThemeManager(theme), ThemeSQLiteHelper.THEME_TYPE_PLAIN_IMAGE, state);
        // Rows are listed by creation time in milliseconds.
        Thread.sleep(5);
    }

    // Job 6: a template used from the template screen becomes the editor's base in a new project.
    @Test
    public void usedTemplateBecomesEditorBaseInNewProject() throws Exception {
        ActivityController<PhontoActivity> controller = launch();
        PhontoActivity editor = controller.get();
        Intent plain = plainImageIntent(editor);
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, plain).setup().get();
        // The first tab shows one cell for each built-in theme in ThemeManager.themes().
        assertEquals(ThemeManager.themes().length, builtInTemplates(images).getCount());

        Intent editIntent = tapCell(images, 0);
        ThemeEditActivity themeEdit = edit(editIntent);
        // Use finishes the theme editor with a result for ImageActivity.
        themeEdit.findViewById(R.id.use_button).performClick();
        returnResult(images, editIntent, themeEdit);
        // Using a template records it as exactly one temp row.
        assertEquals(1, rows(images, ThemeSQLiteHelper.THEME_STATE_TEMP));
        // ImageActivity then finishes with RESULT_OK, and that result is passed on to the editor.
        returnResult(editor, plain, images);
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());

        PreviewLayout preview = editor.findViewById(R.id.preview);
        // The preview loads later, so the test waits until it has a bitmap and is visible.
        waitFor(() -> preview.previewImageBitmap != null && preview.getVisibility() == View.VISIBLE);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // A projectID in the saved state shows that a project was started for the new base.
        assertNotNull(state.getString("projectID"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size of Phonto-tmp.png, the base written to external
        // files, which must be 2048 by 2048.
        BitmapFactory.decodeFile(new File(editor.getExternalFilesDir(null), "Phonto-tmp.png").getPath(), bounds);
        assertEquals(2048, bounds.outWidth);
        assertEquals(2048, bounds.outHeight);
    }

    // Job 7: saved and recent tabs list their rows; long press deletes one, "remove all" a tab.
    @Test
    public void savedAndRecentTabsListAndDeleteRows() throws Exception {
        // Rows are added after the screen opened; selecting a tab reads them from the database.
        ImageActivity images = openTemplates();
        ThemeSQLiteHelper db = new ThemeSQLiteHelper(images);
        db.open();
        insert(db, ThemeManager.PIThemeSBlack, ThemeSQLiteHelper.THEME_STATE_SAVED);
        insert(db, ThemeManager.PIThemeSWhite, ThemeSQLiteHelper.THEME_STATE_SAVED);
        // Black and White are saved and Cross is temp; with the sleeps in between, White is the
        // newest saved row.
        insert(db, ThemeManager.PIThemeSCross, ThemeSQLiteHelper.THEME_STATE_TEMP);
        db.close();
        GridView grid = images.findViewById(R.id.grid);

        selectTab(images, 1);
        assertEquals(2, grid.getAdapter().getCount());
        // The newest row is first; long press and Remove delete that row.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // A long press on row 0 (White) asks for confirmation, and the positive button deletes
        // that row, leaving Black.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows(images, ThemeSQLiteHelper.THEME_STATE_SAVED));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(ThemeManager.PIThemeSBlack, ((ThemeManager) grid.getAdapter().getItem(0)).getTheme());

        // Item 0 of the toolbar menu is remove-all, visible on the saved tab.
        MenuItem removeAll = ((Toolbar) images.findViewById(R.id.tool_bar)).getMenu().getItem(0);
        assertTrue(removeAll.isVisible());
        ((Toolbar) images.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(removeAll.getItemId(), 0);
        // Confirming deletes every saved row, and the grid empties with them.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(images, ThemeSQLiteHelper.THEME_STATE_SAVED));
        assertEquals(0, grid.getAdapter().getCount());

        // Removing the saved ones leaves the recent one.
        selectTab(images, 2);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(ThemeManager.PIThemeSCross, ((ThemeManager) grid.getAdapter().getItem(0)).getTheme());
        selectTab(images, 1);
        // With no saved rows left, the saved tab shows its text view.
        assertEquals(View.VISIBLE, images.findViewById(R.id.textview).getVisibility());
    }

    // Job 8: a saved template edited and saved again shows in the saved tab after cancel.
    @Test
    public void editedThemeIsSavedAndSavedTabReloads() throws Exception {
        ImageActivity images = openTemplates();
        ThemeSQLiteHelper db = new ThemeSQLiteHelper(images);
        db.open();
        insert(db, ThemeManager.PIThemeSBlack, ThemeSQLiteHelper.THEME_STATE_SAVED);
        db.close();
        // A saved row is opened rather than a built-in one, so a later save adds to the saved tab.
        selectTab(images, 1);
        Intent editIntent = tapCell(images, 0);
        ThemeEditActivity themeEdit = edit(editIntent);

        // A pattern from the list goes to the selected object.
        ViewGroup bottom = (ViewGroup) ((ViewGroup) themeEdit.findViewById(R.id.content)).getChildAt(2);
        RecyclerView patterns = (RecyclerView) bottom.getChildAt(1);
        // Tapping the image in the pattern row at adapter position 3 applies that pattern, and
        // themeManagerChanged confirms that it took.
        patterns.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.theme_object_adapter_image).performClick();
        assertTrue(themeEdit.themeManagerChanged());
        // The clone holds the edited theme for comparison with the saved tab later, apart from
        // anything the editor does afterwards.
        ThemeManager edited = themeEdit.getThemeManager().clone();

        // Save stores a new saved row and shows a toast; cancel then finishes with
        // RESULT_CANCELED.
        themeEdit.findViewById(R.id.save_button).performClick();
        assertEquals(themeEdit.getString(R.string.saved_successfully), ShadowToast.getTextOfLatestToast());
        themeEdit.findViewById(R.id.cancel_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(themeEdit).getResultCode());
        returnResult(images, editIntent, themeEdit);

        GridView grid = images.findViewById(R.id.grid);
        // Even after a cancel the saved tab reloads: the first row plus the new one, newest first,
        // and the new one equals the clone.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(edited, grid.getAdapter().getItem(0));
        // A cancelled edit leaves the image screen open.
        assertFalse(images.isFinishing());
    }

    // Job 9: the size list returns width and height, and the theme renders at that size.
    @Test
    public void pickedSizeBecomesOutputSize() throws Exception {
        ImageActivity images = openTemplates();
        ThemeEditActivity themeEdit = edit(tapCell(images, 0));
        themeEdit.findViewById(R.id.size_button).performClick();
        Intent sizeIntent = shadowOf(themeEdit).getNextStartedActivityForResult().intent;
        assertEquals(PlainImageSizeActivity.class.getName(), sizeIntent.getComponent().getClassName());

        // Row 2 is "Instagram Stories", 1080 x 1920.
        PlainImageSizeActivity sizes = Robolectric.buildActivity(PlainImageSizeActivity.class, sizeIntent).setup().get();
        RecyclerView list = sizes.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        returnResult(themeEdit, sizeIntent, sizes);
        // The size button shows the picked size after "▼" and two spaces.
        assertEquals("▼  1080 x 1920", ((TextView) themeEdit.findViewById(R.id.size_button)).getText().toString());

        themeEdit.findViewById(R.id.use_button).performClick();
        // The used theme comes back as the parcelable "themeManager" extra; createBitmap renders
        // it at the picked 1080 by 1920.
        ThemeManager used = shadowOf(themeEdit).getResultIntent().getParcelableExtra("themeManager");
        Bitmap bitmap = used.createBitmap();
        assertEquals(1080, bitmap.getWidth());
        assertEquals(1920, bitmap.getHeight());

        // A custom size is capped at 4000 a side.
        PlainImageSizeActivity custom = Robolectric.buildActivity(PlainImageSizeActivity.class, sizeIntent).setup().get();
        ((RecyclerView) custom.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 is the custom-size choice, which opens a dialog for width and height.
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.width)).setText("5000");
        ((EditText) dialog.findViewById(R.id.height)).setText("300");
        // A width of 5000 is over the cap and comes back as 4000; a height of 300 is within it and
        // passes unchanged.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The size screen finishes after a delay, so the clock is moved on 300 ms before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(custom.isFinishing());
        assertEquals(4000, shadowOf(custom).getResultIntent().getIntExtra("width", 0));
        assertEquals(300, shadowOf(custom).getResultIntent().getIntExtra("height", 0));
    }

    // Job 10: without a purchase the pack stays unbought: the editor is told so, and the purchase
    // flow runs to its end, where the user cancels, and changes nothing. No template or pattern is
    // locked (ThemeObject.isAllowedPattern is always true), so the buy dialog can't be reached;
    // its "Buy now" makes this call.
    @Test
    public void unpaidImagePackStaysUnpaid() throws Exception {
        ImageActivity images = openTemplates();
        Intent editIntent = tapCell(images, 0);
        // true is given as the default, so a missing extra would fail this check; only an explicit
        // false passes.
        assertFalse(editIntent.getBooleanExtra("isImagePackAvailable", true));
        ThemeEditActivity themeEdit = edit(editIntent);

        // The purchase flow is started directly through the activity's billingHelper field.
        themeEdit.billingHelper.tryToLaunchBillingFlow(themeEdit, MyBillingHelper.PRODUCT_ID_IMAGE_PACK);
        idle();
        // The flow ends in a user cancel, logged under the tag "IN-APP BILLING", and no toast is
        // shown.
        assertTrue(ShadowLog.getLogsForTag("IN-APP BILLING").stream().anyMatch(log -> log.msg.equals("Request Cancelled !!")));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // Jobs 10 and 39, paid: with both items owned (the test's own call), the settings screen's
    // check lifts the ads and the image pack reads as available.
    @Test
    public void ownedItemsLiftAdsAndImagePackLock() throws Exception {
        // Both products are marked owned before any activity starts, so the first purchase check
        // already sees them.
        BillingClient.addOwnedProduct(MyBillingHelper.PRODUCT_ID_AD_FREE);
        BillingClient.addOwnedProduct(MyBillingHelper.PRODUCT_ID_IMAGE_PACK);
        try {
            PhontoActivity editor = launch().get();
            openSettings(editor);
            // The settings screen's check sets ad-free, and that happens later, so the test waits
            // for it.
            waitFor(() -> PhontoPreferenceActivity.isAdFree(editor));
            // An editor launched after that shows no banner slot.
            assertFalse(showsBannerSlot(launch().get()));
            assertTrue(tapCell(openTemplates(), 0).getBooleanExtra("isImagePackAvailable", false));
        } finally {
            // Cleared in the finally block so the owned products don't carry into later tests,
            // even when an assertion fails.
            BillingClient.clearOwnedProducts();
        }
    }
}
