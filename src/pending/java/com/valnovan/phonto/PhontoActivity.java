package com.valnovan.phonto;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.ad.AdLayout;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.image.ImageActivity;
import com.valnovan.phonto.image.ThemeManager;
import com.valnovan.phonto.project.ProjectActivity;
import com.valnovan.phonto.project.ProjectManager;
import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;

import np.dcc.protect.EntryPoint;

/**
 * Main editing screen. It owns the preview, the drawer and one launcher per picker. Results arrive
 * on the main thread, and bitmap work runs in AsyncTaskCoroutine tasks.
 */
public class PhontoActivity extends PhontoBaseActivity implements NavigationView.OnNavigationItemSelectedListener, PreviewLayout.PreviewEventListener {
    private static final String TAG = "PhontoActivity";
    /**
     * Result of drawing text into a file. DrawTextTask calls exactly one of these per run.
     */
    protected interface OnDrawTextListener {
        void onError(int messageId, Exception exception);
        void onTextDraw(Uri uri);
    }
    /**
     * Passed to preview.updateImageView as its second argument. Loaders reset it to false
     * afterwards; the plain-image loader does so only when a bitmap was produced.
     */
    boolean shouldReplaceOnlyBitmap;
    RootLayout root;
    DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;
    PreviewLayout preview;
    private AdLayout adLayout;
    /**
     * Source image file. The preview shows a resized copy, and DrawTextTask renders from this URI.
     */
    Uri tmpUri;
    String projectID;
    /**
     * TempImageLoadTask uses the same name, so both loaders overwrite one temp file.
     */
    private static final String tmpFileName = "Phonto-tmp.png";
    /**
     * False until the first successful save. SaveSuccessListener passes its negation, so only the
     * first save reports true.
     */
    boolean imageSaved;
    private OnBackPressedCallback onBackPressedCallback;
    /**
     * Adds the picked image as an extra item over the current preview rather than replacing the
     * base image.
     */
    private final ActivityResultLauncher<Intent> imageItemLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            new AsyncTaskCoroutine<Object, Bitmap>() {
                int itemId;
                boolean hasError;
                int errorMessageId;

                @Override
                public Bitmap doInBackground(Object... params) {
                    if(params.length == 1 && params[0] != null) {
                        // The millisecond clock is cast to int, keeping only the low 32 bits. Two
                        // picks in the same millisecond would share the id and the file names.
                        itemId = (int)System.currentTimeMillis();
                        File f = ImageUtil.cacheFile(PhontoActivity.this, "IMAGE-ITEM"+itemId+".png");
                        File fResize = ImageUtil.cacheFile(PhontoActivity.this, "IMAGE-ITEM"+itemId+"-resized.png");
                        Uri imageUri = (Uri)params[0];
                        Bitmap b = ImageUtil.loadBitmapContent(PhontoActivity.this, imageUri, f);
                        // Only a failed load raises the alert. A null resize just adds no item.
                        if(b != null) {
                            Bitmap br = PhontoActivity.this.resizeBitmap(b);
                            if(br != null)
                                ImageUtil.saveToFile(br, fResize);
                            return br;
                        } else {
                            hasError = true;
                            errorMessageId = R.string.failed_to_save_temp_image;
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Bitmap b) {
                    if(b != null) {
                        preview.addItemView(itemId, b);
                    }
                    if(hasError) {
                        showAlert(R.string.error, errorMessageId);
                    }
                    hideProgress();
                }

                @Override
                public void onPreExecute() {
                    showProgressBar(root, R.string.loading_image);
                }
            }.execute(result.getData().getData());
        }
    });
    /**
     * Cancel or empty data still calls updateFont(null), so the preview always learns that the
     * picker closed.
     */
    private final ActivityResultLauncher<Intent> fontLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            // Missing extras give null strings and fontType 0.
            MyFont f = MyFont.getFont(PhontoActivity.this, data.getStringExtra("fontFamilyName"), data.getIntExtra("fontType", 0), data.getStringExtra("fontFilePath"));
            preview.updateFont(f);
        } else {
            preview.updateFont(null);
        }
    });
    /**
     * Cancel leaves the text style unchanged, unlike the font picker.
     */
    private final ActivityResultLauncher<Intent> styleLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            // Expects the result to carry extras; without them getExtras() returns null and this
            // line throws.
            TextStyleTemplate template = (TextStyleTemplate)(result.getData().getExtras().get("textStyleTemplate"));
            preview.updateTextStyle(template);
        }
    });
    private final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            // The preview stays hidden while the new image loads.
            preview.setVisibility(View.INVISIBLE);
            updateImageInBackground(result.getData().getData());
        }
    });
    private final ActivityResultLauncher<Intent> pImageLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            preview.setVisibility(View.INVISIBLE);
            // A plain image starts a new project, so a fresh ID replaces any open one.
            projectID = ProjectManager.generateProjectID();
            ThemeManager themeManager = result.getData().getParcelableExtra("ThemeManager");
            new AsyncTaskCoroutine<Object, Bitmap>() {
                @Override
                public Bitmap doInBackground(Object... params) {
                    if (params.length == 1 && params[0] != null) {
                        ThemeManager t = (ThemeManager)params[0];
                        // The full-size bitmap is saved first. tmpUri is set only if that save
                        // succeeds, and only then is the resized copy shown.
                        Bitmap b = t.createBitmap();
                        File f = ImageUtil.tmpFile(PhontoActivity.this, tmpFileName);
                        if (ImageUtil.saveToFile(b, f)) {
                            tmpUri = Uri.fromFile(f);

                            Bitmap br = resizeBitmap(b);
                            saveResizedBitmap(br);

                            return br;
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Bitmap b) {
                    if (b != null) {
                        preview.updateImageView(b, shouldReplaceOnlyBitmap);
                        invalidateOptionsMenu();
                        loadInterstitialIfPossible();
                        shouldReplaceOnlyBitmap = false;
                    }
                    // Shown again even on failure, which leaves the preview cleared.
                    preview.setVisibility(View.VISIBLE);
                    hideProgress();
                }

                @Override
                public void onPreExecute() {
                    // The preview and fonts are cleared before the background work starts, so a
                    // failure leaves an empty editor.
                    showProgressDialog(R.string.loading_image);
                    //
                    // Clear preview.
                    //
                    preview.updateImageView(null, shouldReplaceOnlyBitmap);
                    //
                    // Clear fonts.
                    //
                    MyFont.clearAllFonts();
                }
            }.execute(themeManager);
        }
    });
    private final ActivityResultLauncher<Intent> projectLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        // On RESULT_OK the result intent is assumed to carry data.
        if(result.getResultCode() == RESULT_OK) {
            preview.setVisibility(View.INVISIBLE);
            // Opening a project replaces the image with the project's saved media file.
            projectID = result.getData().getStringExtra("projectID");
            ProjectManager manager = new ProjectManager(this, projectID);
            tmpUri = Uri.fromFile(manager.getMediaFile());
            new AsyncTaskCoroutine<Object, Bitmap>() {
                @Override
                public Bitmap doInBackground(Object... params) {
                    //
                    // Load image.
                    //
                    Bitmap b = ImageUtil.loadBitmap(tmpUri, false);
                    Bitmap br = resizeBitmap(b);
                    saveResizedBitmap(br);
                    return br;
                }
                @Override
                public void onPostExecute(Bitmap b) {
                    if(b != null) {
                        preview.updateImageView(b);
                        // Views are restored only after the base image is in place.
                        ProjectManager.Project project = manager.getProject(PhontoActivity.this);
                        if (project != null)
                            project.loadViews(PhontoActivity.this, preview);
                        preview.setVisibility(View.VISIBLE);
                        invalidateOptionsMenu();
                        loadInterstitialIfPossible();
                    }
                    hideProgress();
                }
                @Override
                public void onPreExecute() {
                    showProgressDialog(R.string.processing);
                }
            }.execute();
        } else if(projectID != null) {
            try {
                ArrayList<String> removedProjectIDList = result.getData().getStringArrayListExtra("removedProjectIDList");
                Log.d(TAG, "removedProjectIDList = " + removedProjectIDList);
                if (removedProjectIDList != null && removedProjectIDList.contains(projectID)) {
                    preview.clearOverlay();
                    preview.updateImageView(null);
                    projectID = null;
                    invalidateOptionsMenu();
                }
            } catch(Exception ex) {
                // A missing intent or extra is only logged.
                Log.d(TAG, "REQUEST_PROJECT = "+ex.getMessage());
            }
        }
    });

    static {
        // Runs once at class initialization, before any instance exists or any native method here
        // can be called.
        EntryPoint.stub(20);
    }

    private native void launchImageItemActivity();
    final native Bitmap resizeBitmap(Bitmap b);
    final native void saveResizedBitmap(Bitmap b);
    @Override
    public native void onTextImageViewDidCreated(TextImageView v);
    @Override
    public native void onCreate(Bundle savedInstanceState);
    @Override
    protected native void onStart();
    @Override
    protected native void onPostCreate(Bundle savedInstanceState);
    @Override
    protected native void onSaveInstanceState(Bundle outState);
    @Override
    protected native void onRestoreInstanceState(Bundle savedInstanceState);
    @Override
    protected native void onStop();
    @Override
    public native void onResume();
    @Override
    public native void onPause();
    @Override
    public native boolean onCreateOptionsMenu(Menu menu);
    /**
     * Routes a load-image menu choice to its launcher.
     */
    private void onLoadImageOption(int item) {
        if(item ==R.id.button_load_from_image) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            galleryLauncher.launch(intent);
        } else if(item == R.id.button_use_plain_image) {
            Intent intent = new Intent(this, ImageActivity.class);
            pImageLauncher.launch(intent);
        } else if(item == R.id.button_use_project) {
            Intent intent = new Intent(this, ProjectActivity.class);
            // The open project's ID is passed along and may be null.
            intent.putExtra("projectID", projectID);
            projectLauncher.launch(intent);
        } else if(item == R.id.button_replace_image) {
            // Replacing loads a new image without the dialog and with shouldReplace set.
            _loadNewImage(false, true);
        }
    }
    @Override
    public native void onPreviewTouch(PreviewLayout v);
    @Override
    public native void onEditStateChanged();
    private native void loadNewImage();
    private native void _loadNewImage(boolean showDialog, boolean shouldReplace);
    @Override
    public native boolean onPrepareOptionsMenu(Menu menu);
    @Override
    public native boolean onOptionsItemSelected(MenuItem item);
    /**
     * The dialog and button index are ignored; any confirmation launches the item picker.
     */
    private void onLaunchImageItemConfirmed(DialogInterface dialog, int item) {
        launchImageItemActivity();
    }
    @Override
    public native boolean onNavigationItemSelected(MenuItem item);
    private native void updateImageInBackground(Uri newImageUri);
    @Override
    public native boolean onMenuOpened(int featureId, Menu menu);
    /**
     * Only the exact, case-sensitive string "PNG" selects PNG. Every other value, including "png",
     * becomes JPEG.
     */
    private void drawTextWithFormat(String fileName, OnDrawTextListener listener, String format) {
        if(format.equals("PNG"))
            drawTextOnBitmap(fileName, "PNG", listener);
        else
            drawTextOnBitmap(fileName, "JPEG", listener);
    }
    private native void drawTextOnBitmap(String fileName, String format, OnDrawTextListener listener);
    private native void drawTextOnBitmap(int mediaFormat, String format, OnDrawTextListener listener);
    private native void saveProject(boolean showConfirm);
    @Override
    public native void onToolbarItemSelected(int id, Intent intent);
    @Override
    protected native void onDestroy();
}
