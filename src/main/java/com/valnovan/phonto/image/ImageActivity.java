/*
 * Shows a grid of image templates under three tabs: built-in themes on tab 0, and two groups read
 * from the SQLite store on tabs 1 and 2 (saved and recent templates, going by their strings).
 * Tapping an item opens ThemeEditActivity through editLauncher, and a successful edit is passed
 * back to this activity's caller before the activity finishes. Built-in templates that need the
 * image pack prompt a purchase instead. Ownership is stored in isImagePackAvailable once the
 * billing helper connects and checks past purchases. lastSelectedNaviPosition records the shown
 * tab and decides which database group delete and remove-all touch, and whether the menu item
 * appears.
 */
package com.valnovan.phonto.image;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.valnovan.phonto.R;
import com.valnovan.phonto.billing.MyBillingHelper;
import com.valnovan.util.DeleteDialog;
import com.valnovan.util.ImageUtil;

import java.util.ArrayList;

public class ImageActivity extends AppCompatActivity {

    public static String TAG = "ImageActivity";

    private GridView gridView;
    private TabLayout tabLayout;
    private AppCompatTextView textView;

    /**
     * Index of the tab whose content the grid shows. It starts at 0 and changes only in
     * reloadNavigationItemAtIndex.
     */
    private int lastSelectedNaviPosition;

    /**
     * Set when tab 1 or 2 loads and cleared whenever the built-in themes are shown.
     */
    private PlainImageCustomAdapter customAdapter;

    private BitmapDrawable transparentBackground;

    /**
     * Id of the single remove-all item, matched in onOptionsItemSelected and looked up in
     * onPrepareOptionsMenu.
     */
    private static final int MENU_ID_MENU1 = Menu.FIRST + 1;

    /**
     * onRequestPermissionsResult consumes the ON_SAVE code itself and passes every other code to
     * the superclass.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_CREATE = 0;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_SAVE = 1;

    /**
     * False until the billing check reports a purchase or a purchase succeeds. It gates non-free
     * built-in templates and is passed on to the editor.
     */
    private boolean isImagePackAvailable;
    private MyBillingHelper billingHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission request is asynchronous, so setup carries on without waiting for the
        // answer.
        if (!isWriteExternalStoragePermissionGranted()) {
            requestWriteExternalStoragePermission(MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_CREATE);
        }        

        setContentView(R.layout.activity_image);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        TabLayout.OnTabSelectedListener tabSelectListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips reloading when the tab already shown is selected again, as with tab 0 at
                // start.
                if (lastSelectedNaviPosition != tab.getPosition()) {
                    reloadNavigationItemAtIndex(tab.getPosition());
                    tabLayout.invalidate();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectListener);
    	lastSelectedNaviPosition = 0;

        // Screen width in dp sets the padding: 18dp on screens 600dp or wider, otherwise 10dp,
        // converted to pixels with rounding. For example, 1080 px at density 2.75 is about 393 dp,
        // so the padding is 27.5 + 0.5, which truncates to 28 px.
        float dp = metrics.widthPixels / metrics.density;
        int sp = (dp >= 600) ? 18 : 10;
        float paddingDp = metrics.density * sp;
        int padding = (int)(paddingDp + 0.5f);

        // Three columns above 1500 px wide, otherwise two, sharing the width left after column+1
        // paddings. Continuing the example, (1080 − 28×3)/2 = 498 px, which selects text size 16
        // for the placeholder background.
        int column = (metrics.widthPixels > 1500 ? 3 : 2);
        int columnWidth = (metrics.widthPixels - padding*(column+1)) / column;
        sp = (columnWidth > 720) ? 22 : ((columnWidth > 600) ? 18 : ((columnWidth > 450) ? 16 : 14));

        Log.d(TAG, "Transparent > metrics.widthPixels = " + metrics.widthPixels + "  columnWidth = " + columnWidth);
        // One square drawable a column wide, shared as the background of every tile on tabs 1 and
        // 2.
        transparentBackground = ImageUtil.createTransparentBitmapDrawable(this, columnWidth, columnWidth, sp, true);

        gridView = (GridView) findViewById(R.id.grid);
        gridView.setPadding(padding, 0, padding, 0);
        gridView.setColumnWidth(columnWidth);
        gridView.setVerticalScrollBarEnabled(false);

        // Items are Integer resource ids on the built-in tab and ThemeManager objects on the
        // database tabs. A built-in item opens only if the image pack is owned or the template is
        // allowed without it.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            Object object = parent.getItemAtPosition(position);
            if (object instanceof Integer) {
                Integer resID = (Integer) object;
                ThemeManager themeManager = new ThemeManager(resID);
                if (isImagePackAvailable || themeManager.isAllowedTemplate()) {
                    showEditDialog(themeManager);
                } else {
                    showBuyImagePackConfirmDialog();
                }

            } else if (object instanceof ThemeManager) {
                ThemeManager selected = (ThemeManager) object;
                // The editor receives a clone rather than the object the adapter holds.
                ThemeManager themeManager = selected.clone();
                showEditDialog(themeManager);
            }
        });
        gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Long press deletes only on the database tabs. Returning true consumes the press so
            // no click follows.
            int selectedPosition = tabLayout.getSelectedTabPosition();
            if (selectedPosition != 0) {
                showDeleteConfirmDialog(selectedPosition, position);
            }
            return true;
        });

        // Once billing connects, past purchases of the image pack are checked. Completion sets
        // isImagePackAvailable and puts the built-in themes in the grid, and the grid has no
        // adapter before that.
        MyBillingHelper.OnConnectListener onConnectListener = new MyBillingHelper.OnConnectListener() {
            @Override
            public void onConnect() {
                MyBillingHelper.OnCheckPurchasedItemsListener onCheckPurchasedItemsListener = new MyBillingHelper.OnCheckPurchasedItemsListener() {
                    @Override
                    public void onComplete(String identifier) {
                        // Any non-null identifier counts as owning the pack.
                        isImagePackAvailable = (identifier != null);

                        Log.d(TAG, "isImagePackAvailable = " + isImagePackAvailable);

                        customAdapter = null;
                        gridView.setAdapter(new PlainImageAdapter(ImageActivity.this, ThemeManager.themes()));
                    }
                    @Override
                    public void onError() {
                    }
                };
                billingHelper.checkPurchasedItems("com.valnovan.phonto.imagepack", onCheckPurchasedItemsListener);
            }
            @Override
            public void onDisconnect() {
            }
        };
        billingHelper = new MyBillingHelper(this, onConnectListener);

        // A successful purchase unlocks the pack for the rest of this activity, without reloading
        // the grid.
        billingHelper.setOnPurchaseListener(success -> {
            if (success) {
                isImagePackAvailable = true;
                Toast.makeText( ImageActivity.this, R.string.transaction_success, Toast.LENGTH_SHORT).show();
            } else {
                Log.d( "IN-APP BILLING", "Request Cancelled !!");
            }
        });

        textView = (AppCompatTextView) findViewById(R.id.textview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	Log.i(TAG, "lastSelectedNaviPosition = " + lastSelectedNaviPosition);
    	
        MenuItem item = menu.add(0, MENU_ID_MENU1, 0, R.string.remove_all);
        item.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ID_MENU1: {
                // Only tabs 1 and 2 have a group to clear; on tab 0 the item is consumed and no
                // dialog appears.
                String group = "";
                switch (lastSelectedNaviPosition) {
                    case 1: group = getString(R.string.my_template); break;
                    case 2: group = getString(R.string.recent_templates); break;
                    default: return true;
                }
                int iconId = android.R.drawable.ic_dialog_alert;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.remove_all);
                builder.setIcon(iconId);
                String message = String.format(getString(R.string.delete_all_confirm), "\"" + group + "\"");
                builder.setMessage(message);

                builder.setPositiveButton(R.string.delete, (dialogInterface, id) -> {
                    if (lastSelectedNaviPosition == 0) return;

                    ThemeSQLiteHelper sqliteHelper = new ThemeSQLiteHelper(ImageActivity.this);
                    sqliteHelper.open();

                    int count = 0;
                    switch (lastSelectedNaviPosition) {
                        // The second argument picks the group: 1 for tab 1 and 0 for tab 2. The
                        // same pairs are used by deleteThemeAtPosition and
                        // findAllPlainImageThemeManagers.
                        case 1: count = sqliteHelper.deleteAll(1, 1); break;
                        case 2: count = sqliteHelper.deleteAll(1, 0); break;
                        default: break;
                    }

                    sqliteHelper.close();

                    Log.i(TAG, "Deleted rows = " + count);

                    // On tabs 1 and 2 the grid holds a PlainImageCustomAdapter. Clearing it
                    // empties the view without reading the database again.
                    PlainImageCustomAdapter adapter = (PlainImageCustomAdapter) gridView.getAdapter();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.create().show();

                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Runs again after invalidateOptionsMenu in reloadNavigationItemAtIndex. Remove-all shows
    	// only on tab 1 or 2, and only when that tab has items.
    	switch (lastSelectedNaviPosition) {
    		case 1:
    		case 2:
    	    	PlainImageCustomAdapter adapter = (PlainImageCustomAdapter) gridView.getAdapter();

    	        MenuItem item = menu.findItem(MENU_ID_MENU1);
    	        item.setVisible(adapter.getCount() > 0);
    			break;
    			
    		default:
    	        MenuItem item2 = menu.findItem(MENU_ID_MENU1);
    	        item2.setVisible(false);
    			break;
    	}
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Switches the grid to the given tab's content, reading tab 1 or 2 from the database. It ends
     * by rebuilding the menu so remove-all visibility follows the new tab.
     */
    private void reloadNavigationItemAtIndex(int index) {
    	lastSelectedNaviPosition = index;
    	hideTextView();

        switch (index) {
	    	case 1:
	    	case 2: {
                ThemeSQLiteHelper sqliteHelper = new ThemeSQLiteHelper(ImageActivity.this);
                sqliteHelper.open();
                ArrayList<ThemeManager> items = null;
                switch (index) {
                    case 1: items = sqliteHelper.findAllPlainImageThemeManagers(1); break;
                    case 2: items = sqliteHelper.findAllPlainImageThemeManagers(0); break;
                    default: break;
                }

                // When items is null the grid keeps its previous adapter.
                if (items != null) {
                    customAdapter = new PlainImageCustomAdapter(this, items);
                    customAdapter.setBackgroundDrawable(transparentBackground);
                    gridView.setAdapter(customAdapter);
                }
                // The rows are already in the returned list, so the helper can be closed once the
                // adapter is built.
                sqliteHelper.close();

                // Only tab 1 shows the empty-state hint; an empty tab 2 shows a blank grid.
                if (index == 1 && (items == null || items.size() == 0)) {
                	showTextView(R.string.saved_template_appear_here);
                }
                break;
            }
            case 0: {
                customAdapter = null;
                gridView.setAdapter(new PlainImageAdapter(this, ThemeManager.themes()));
                break;
            }
            default: {
                break;
            }
        }
        invalidateOptionsMenu();
    }

    private void showEditDialog(ThemeManager themeManager) {
        // Uses the start-up request code, and the editor opens without waiting for the answer.
        if (!isWriteExternalStoragePermissionGranted()) {
            requestWriteExternalStoragePermission(MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_CREATE);
        }

        Intent intent = new Intent(this, ThemeEditActivity.class);
        intent.putExtra("themeManager", (Parcelable) themeManager);
        intent.putExtra("isImagePackAvailable", isImagePackAvailable);
        editLauncher.launch(intent);
        overridePendingTransition(R.animator.slide_up, R.animator.slide_down);
    }

    /**
     * Created as a field initializer, so registration happens before the activity starts, as the
     * activity result API requires. Results without data are ignored. OK returns the edited theme
     * and ends this activity. A cancel after the editor saved reloads tab 1 if that tab is
     * selected, so the new template appears.
     */
    private final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        Log.d(TAG, "editLauncher: " + result.getResultCode());
        Intent data = result.getData();
        if (data == null) return;
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Hand the edited theme back to the calling activity
            ThemeManager themeManager = data.getParcelableExtra("themeManager");
            finishActivityWithThemeManager(themeManager);
        }
        if (result.getResultCode() == Activity.RESULT_CANCELED && data.getBooleanExtra("themeDidSaved", false) && tabLayout.getSelectedTabPosition() == 1) { // 1 means the second tab
            reloadNavigationItemAtIndex(1);
        }
    });

    /**
     * The result uses the key "ThemeManager", capitalised unlike the "themeManager" key exchanged
     * with the editor, so the caller must read it under this spelling.
     */
    private void finishActivityWithThemeManager(ThemeManager themeManager) {
        Intent intent = new Intent();
        intent.putExtra("ThemeManager", (Parcelable) themeManager);
        setResult(Activity.RESULT_OK, intent);
        finish();
        // Zero animation ids close the activity with no transition.
        overridePendingTransition(0, 0);
    }

    private void showBuyImagePackConfirmDialog() {
        if (billingHelper == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.store_name);

        builder.setMessage(R.string.phonto_store_image_pack);

        builder.setPositiveButton(R.string.buy_now, (dialogInterface, id) -> {
            // The same product id is checked for past purchases after billing connects in
            // onCreate.
            String identifier = "com.valnovan.phonto.imagepack";
            billingHelper.tryToLaunchBillingFlow(this, identifier);
        });
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // ON_SAVE results are consumed here. The start-up and edit requests go to the superclass,
        // so this activity does not react to a denial.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_SAVE: {
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    private boolean isWriteExternalStoragePermissionGranted() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void requestWriteExternalStoragePermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Ends the billing connection before the activity is destroyed.
        if (billingHelper != null) {
            billingHelper.endConnection();
        }
        super.onDestroy();
    }

    /**
     * category is the tab index and position is the tile index. The database row is deleted by its
     * position within the group, then the same position is removed from the adapter, which relies
     * on both keeping the same order.
     */
    private void showDeleteConfirmDialog(int category, int position) {
        DialogInterface.OnClickListener okButtonClick = (dialogInterface, i) -> {
            ThemeSQLiteHelper sqliteHelper = new ThemeSQLiteHelper(ImageActivity.this);
            sqliteHelper.open();
            switch (category) {
                case 1: sqliteHelper.deleteThemeAtPosition(position, 1, 1); break;
                case 2: sqliteHelper.deleteThemeAtPosition(position, 1, 0); break;
            }
            sqliteHelper.close();
            PlainImageCustomAdapter adapter = (PlainImageCustomAdapter) gridView.getAdapter();
            ThemeManager themeManager = adapter.getItem(position);
            adapter.remove(themeManager);
            adapter.notifyDataSetChanged();
        };

        DeleteDialog dialog = new DeleteDialog(ImageActivity.this, R.string.confirm_remove_template, okButtonClick);
        dialog.show();
    }

    private void showTextView(int resID) {
        if (textView != null) {
            textView.setText(resID);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTextView() {
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }
}
