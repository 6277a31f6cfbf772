/*
 * Hosts the editor: a drawer, a toolbar menu and a PreviewLayout that holds the picture with its
 * text and image items. Pictures arrive through activity-result launchers. Those that bring an
 * image hand the work to an AsyncTaskCoroutine, whose onPreExecute shows progress, whose
 * doInBackground decodes and resizes, and whose onPostExecute fills the preview and hides
 * progress. The full-size working image lives in the file at tmpUri, while the preview holds a
 * copy fitted to its own size. Save, share and full screen render texts over a bitmap in helper
 * tasks, which read and write projectID, tmpUri and shouldReplaceOnlyBitmap directly. On a state
 * save the picture and its overlays go into the bundle, and PreviewLoadTask rebuilds them on
 * restore.
 */
package com.valnovan.phonto;

import android.content.ActivityNotFoundException;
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
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valnovan.ad.AdConsent;
import com.valnovan.ad.AdLayout;
import com.valnovan.phonto.databinding.ActivityMainBinding;
import com.valnovan.phonto.dialog.LoadImageDialogFragment;
import com.valnovan.phonto.dialog.SaveDialogFragment;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.image.ImageActivity;
import com.valnovan.phonto.image.ThemeManager;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;
import com.valnovan.phonto.project.ProjectActivity;
import com.valnovan.phonto.project.ProjectManager;
import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;

import np.dcc.protect.EntryPoint;

/**
 * Acts as the NavigationView listener for drawer picks. As the PreviewEventListener it also
 * receives the preview's taps, edit-state changes, toolbar picks and new texts.
 */
public class PhontoActivity extends PhontoBaseActivity implements NavigationView.OnNavigationItemSelectedListener, PreviewLayout.PreviewEventListener {
    private static final String TAG = "PhontoActivity";
    /**
     * Receives the outcome of a DrawTextTask on the main thread: onError gets a string resource
     * and the caught exception, which may be null, and onTextDraw gets the Uri of the written
     * image.
     */
    protected interface OnDrawTextListener {
        void onError(int messageId, Exception exception);
        void onTextDraw(Uri uri);
    }
    /**
     * Set by _loadNewImage before a picker opens and read when a loader clears and fills the
     * preview, so that a replacement keeps the existing texts and items; the loaders set it back
     * to false afterwards.
     */
    boolean shouldReplaceOnlyBitmap;
    RootLayout root;
    DrawerLayout drawer;
    private ActionBarDrawerToggle drawerToggle;
    PreviewLayout preview;
    private AdLayout adLayout;
    /**
     * File Uri of the full-size working image. DrawTextTask reads it again to render at full size
     * and saveProject stores it. TempImageLoadTask and the plain-image loader write it from their
     * background threads.
     */
    Uri tmpUri;
    /**
     * Names the project the current picture belongs to: a fresh ID for each newly loaded picture,
     * the chosen ID after a project is opened, and null after that project is removed on the
     * project screen.
     */
    String projectID;
    /**
     * Same name as the one TempImageLoadTask uses, so both loaders write the working image under
     * one file name.
     */
    private static final String tmpFileName = "Phonto-tmp.png";
    /**
     * False until the first successful save, which lets SaveSuccessListener tell the first save
     * from later ones.
     */
    boolean imageSaved;
    private OnBackPressedCallback onBackPressedCallback;
    /**
     * Adds a picked picture as a movable item over the current image, without replacing the image.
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
                        // The cast keeps only the low 32 bits of the clock, and it may be
                        // negative; the same value names both cache files and becomes the added
                        // item's ID.
                        itemId = (int)System.currentTimeMillis();
                        File f = ImageUtil.cacheFile(PhontoActivity.this, "IMAGE-ITEM"+itemId+".png");
                        File fResize = ImageUtil.cacheFile(PhontoActivity.this, "IMAGE-ITEM"+itemId+"-resized.png");
                        Uri imageUri = (Uri)params[0];
                        // The content is copied into f and decoded; a null result is the only case
                        // that sets hasError.
                        Bitmap b = ImageUtil.loadBitmapContent(PhontoActivity.this, imageUri, f);
                        if(b != null) {
                            // A null resize returns null without setting hasError, so neither an
                            // item nor an alert follows.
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
                    // Only a decoded and resized bitmap becomes an item, and progress is hidden
                    // last on every path.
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
     * A chosen font is rebuilt from its family name, type and file path extras; any other result
     * still calls updateFont, with null.
     */
    private final ActivityResultLauncher<Intent> fontLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            MyFont f = MyFont.getFont(PhontoActivity.this, data.getStringExtra("fontFamilyName"), data.getIntExtra("fontType", 0), data.getStringExtra("fontFilePath"));
            preview.updateFont(f);
        } else {
            preview.updateFont(null);
        }
    });
    /**
     * Only an OK result with data changes the style; cancelling leaves the current style as it is.
     */
    private final ActivityResultLauncher<Intent> styleLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            TextStyleTemplate template = (TextStyleTemplate)(result.getData().getExtras().get("textStyleTemplate"));
            preview.updateTextStyle(template);
        }
    });
    /**
     * The preview stays hidden while TempImageLoadTask replaces the picture; that task's
     * onPostExecute shows it again.
     */
    private final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK && result.getData() != null) {
            preview.setVisibility(View.INVISIBLE);
            updateImageInBackground(result.getData().getData());
        }
    });
    /**
     * Builds a picture from the ThemeManager that the plain-image screen returns. The new
     * projectID is assigned at once, before the image exists.
     */
    private final ActivityResultLauncher<Intent> pImageLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            preview.setVisibility(View.INVISIBLE);
            projectID = ProjectManager.generateProjectID();
            ThemeManager themeManager = result.getData().getParcelableExtra("ThemeManager");
            new AsyncTaskCoroutine<Object, Bitmap>() {
                @Override
                public Bitmap doInBackground(Object... params) {
                    if (params.length == 1 && params[0] != null) {
                        ThemeManager t = (ThemeManager)params[0];
                        // The full-size picture is saved as the working file, and tmpUri changes
                        // only when that save succeeds; otherwise null comes back and the preview
                        // stays cleared.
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
                    // On success the picture goes in, respecting shouldReplaceOnlyBitmap, which is
                    // reset only on this path.
                    if (b != null) {
                        preview.updateImageView(b, shouldReplaceOnlyBitmap);
                        invalidateOptionsMenu();
                        loadInterstitialIfPossible();
                        shouldReplaceOnlyBitmap = false;
                    }
                    // Visibility and progress are restored whether or not a bitmap came back.
                    preview.setVisibility(View.VISIBLE);
                    hideProgress();
                }

                @Override
                public void onPreExecute() {
                    // Runs on the main thread before the theme renders, so the preview is already
                    // empty, or keeps its overlays when replacing.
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
    /**
     * An OK result opens the chosen project; any other result only checks whether the open project
     * was deleted on the project screen.
     */
    private final ActivityResultLauncher<Intent> projectLauncher = registerForActivityResult(getActivityResultContract(), result -> {
        if(result.getResultCode() == RESULT_OK) {
            preview.setVisibility(View.INVISIBLE);
            String newProjectID = result.getData().getStringExtra("projectID");
            ProjectManager manager = new ProjectManager(this, newProjectID);
            // The project's media file becomes the working file, but only once the load succeeds.
            Uri newTmpUri = Uri.fromFile(manager.getMediaFile());
            new AsyncTaskCoroutine<Object, Bitmap>() {
                @Override
                public Bitmap doInBackground(Object... params) {
                    //
                    // Load image.
                    //
                    Bitmap b = ImageUtil.loadBitmap(newTmpUri, false);
                    Bitmap br = resizeBitmap(b);
                    saveResizedBitmap(br);
                    return br;
                }
                @Override
                public void onPostExecute(Bitmap b) {
                    if(b != null) {
                        // projectID and tmpUri are assigned only here, after a bitmap loaded, so a
                        // failed load keeps the previous project's values.
                        projectID = newProjectID;
                        tmpUri = newTmpUri;
                        preview.updateImageView(b);
                        // The saved views are laid over the picture after it is in place; with no
                        // stored project the picture shows alone.
                        ProjectManager.Project project = manager.getProject(PhontoActivity.this);
                        if (project != null)
                            project.loadViews(PhontoActivity.this, preview);
                        invalidateOptionsMenu();
                        loadInterstitialIfPossible();
                    }
                    preview.setVisibility(View.VISIBLE);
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
                // The open project was deleted, so its overlays and picture are cleared, the ID is
                // dropped and the menu is rebuilt, which hides the save items.
                if (removedProjectIDList != null && removedProjectIDList.contains(projectID)) {
                    preview.clearOverlay();
                    preview.updateImageView(null);
                    projectID = null;
                    invalidateOptionsMenu();
                }
            } catch(Exception ex) {
                Log.d(TAG, "REQUEST_PROJECT = "+ex.getMessage());
            }
        }
    });

    static {
        // Runs once at class initialization, before any instance exists.
        EntryPoint.stub(20);
    }

    /**
     * Opens a generic content picker limited to image MIME types; the result goes to
     * imageItemLauncher.
     */
    private void launchImageItemActivity() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        imageItemLauncher.launch(intent);
    }
    /**
     * Fits the bitmap into the preview's current size, keeping its aspect, so the preview shows it
     * pixel for pixel.
     */
    final Bitmap resizeBitmap(Bitmap b) {
        return ImageUtil.resizeBitmap(b, preview.getWidth(), preview.getHeight());
    }
    /**
     * Keeps the preview-sized copy in PreviewLayout.IMAGE_NAME, which the style screen shows and a
     * restore after process death reloads.
     */
    final void saveResizedBitmap(Bitmap b) {
        // A failed resize gives null and nothing is written.
        if (b != null)
            ImageUtil.saveToFile(b, ImageUtil.tmpFile(this, PreviewLayout.IMAGE_NAME, false));
    }
    @Override
    public void onTextImageViewDidCreated(TextImageView v) {
        // Adding a text counts as an action for the interstitial pacing.
        displayAdInterstitialIfPossible(false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding supplies the drawer, root, preview, toolbar, navigation view and preview
        // wrapper used below.
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        drawer = binding.drawer;
        root = binding.root;
        preview = binding.preview;
        // The preview's events come back to this activity through the PreviewEventListener
        // methods.
        preview.setPreviewEventListener(this);

        setSupportActionBar(binding.toolBar);
        binding.navigation.setNavigationItemSelectedListener(this);
        // The navigation view is passed along so the toggle can show or hide add image while the
        // drawer moves.
        drawerToggle = new NavigationDrawerToggle(this, this, drawer, binding.toolBar,
                R.string.open_drawer, R.string.close_drawer, binding.navigation);
        drawer.addDrawerListener(drawerToggle);

        // Registered with this activity as lifecycle owner, so the dispatcher removes the callback
        // when the activity is destroyed; it starts enabled.
        onBackPressedCallback = new BackPressHandler(this, true);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // The banner slot sits under the preview; ad-free users get none.
        if (!PhontoPreferenceActivity.isAdFree(this)) {
            adLayout = new AdLayout(this);
            binding.previewWrapper.addView(adLayout);
            adLayout.load();
        }

        // Prepared here so that SaveSuccessListener can later call requestReviewIfPossible.
        initializeReviewHelper();

        // Directories are made now if writing is already allowed; otherwise permission is
        // requested first.
        if (isWriteExternalStoragePermissionGranted())
            makeRequiredDirs();
        else
            requestWriteExternalStoragePermission();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Once the restored state is applied, the drawer may already be open, so the toggle's icon
        // is synced here.
        drawerToggle.syncState();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys are the ones PreviewLoadTask reads back.
        if (tmpUri == null || preview.previewImageBitmap == null)
            return;
        // Without a picture nothing is stored, so tmpUri is absent on restore and no reload
        // starts.
        outState.putParcelable("tmpUri", tmpUri);
        outState.putString("projectID", projectID);
        // The preview bitmap's size lets the reload fit the full image back to the same
        // dimensions.
        outState.putInt("thumbnailWidth", preview.previewImageBitmap.getWidth());
        outState.putInt("thumbnailHeight", preview.previewImageBitmap.getHeight());
        // Each item and text goes into its own bundle under an indexed key after its count; two
        // texts, for example, give numOfTextImageViews 2, textImageView0 and textImageView1.
        outState.putInt("numOfItemViews", preview.itemViews.size());
        for (int i = 0; i < preview.itemViews.size(); ++i)
            outState.putBundle("itemView" + i, preview.itemViews.get(i).toBundle());
        outState.putInt("numOfTextImageViews", preview.textImageViews.size());
        for (int i = 0; i < preview.textImageViews.size(); ++i)
            outState.putBundle("textImageView" + i, preview.textImageViews.get(i).toBundle());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tmpUri = savedInstanceState.getParcelable("tmpUri");
        // Only a saved tmpUri starts the reload, which runs after the base class has restored the
        // views.
        if (tmpUri != null)
            new PreviewLoadTask(this, savedInstanceState).execute();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Called after super.onStop, so the preview reacts once the activity is no longer visible.
        preview.activityOnStop();
    }
    @Override
    public void onResume() {
        super.onResume();
        // adLayout stays null for ad-free users, so every ad lifecycle call checks it first.
        if (adLayout != null)
            adLayout.resume();
    }
    @Override
    public void onPause() {
        if (adLayout != null)
            adLayout.pause();
        super.onPause();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    /**
     * Carries out the load-image sheet's choice. The gallery, the plain-image screen and the
     * project screen each have their own launcher.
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
            // The open projectID, possibly null, is passed to the project screen.
            intent.putExtra("projectID", projectID);
            projectLauncher.launch(intent);
        } else if(item == R.id.button_replace_image) {
            // Replace goes straight to the gallery with shouldReplaceOnlyBitmap set, so the texts
            // and items stay.
            _loadNewImage(false, true);
        }
    }
    @Override
    public void onPreviewTouch(PreviewLayout v) {
        // A tap on the empty editor asks for an image; a tap on the picture with nothing
        // selected adds a text.
        if (v.previewImageBitmap == null)
            loadNewImage();
        else if (!v.isEditing())
            v.showTextInputDialog(null);
    }
    @Override
    public void onEditStateChanged() {
        invalidateOptionsMenu();
    }
    private void loadNewImage() {
        // Shows the sheet and does not keep the overlays.
        _loadNewImage(true, false);
    }
    /**
     * With showDialog the load-image sheet offers the sources; without it the gallery opens at
     * once. shouldReplace keeps the texts and items over the new picture.
     */
    private void _loadNewImage(boolean showDialog, boolean shouldReplace) {
        // The overlay is cleared before any picker opens. The flag is stored first because the
        // launchers read it later, inside their tasks.
        preview.clearOverlay();
        shouldReplaceOnlyBitmap = shouldReplace;
        if (!showDialog) {
            onLoadImageOption(R.id.button_load_from_image);
            return;
        }
        LoadImageDialogFragment dialog = new LoadImageDialogFragment();
        Bundle args = new Bundle();
        // The sheet learns whether there is a picture that could be replaced, and whether
        // replacing was asked for.
        args.putBoolean(LoadImageDialogFragment.IS_IMAGE_REPLACABLE_KEY_NAME, preview.previewImageBitmap != null);
        args.putBoolean(LoadImageDialogFragment.SHOULD_TRY_TO_REPLACE_IMAGE_KEY_NAME, shouldReplace);
        dialog.setArguments(args);
        // The chosen entry's id comes back into onLoadImageOption.
        dialog.setOnSelectListener(this::onLoadImageOption);
        dialog.show(getSupportFragmentManager(), null);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Saving, sharing and previewing need a picture.
        boolean hasImage = preview.previewImageBitmap != null;
        menu.findItem(R.id.save).setVisible(hasImage);
        menu.findItem(R.id.share).setVisible(hasImage);
        menu.findItem(R.id.full_screen).setVisible(hasImage);
        menu.findItem(R.id.save_project).setVisible(hasImage);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the toolbar's drawer button before any menu entry is considered.
        if (drawerToggle.onOptionsItemSelected(item))
            return true;
        // Any open overlay is cleared before a menu action runs.
        preview.clearOverlay();
        int id = item.getItemId();
        if (id == R.id.load_image) {
            loadNewImage();
        } else if (id == R.id.save || id == R.id.share) {
            // The sheet's title tells save from share; the chosen format comes back.
            int title = id == R.id.save ? R.string.save : R.string.share;
            SaveDialogFragment dialog = new SaveDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            // The sheet is told whether the picture has transparency.
            args.putBoolean("transparent", preview.isTransparentBitmap());
            dialog.setArguments(args);
            // The listener follows the title: save alerts when done, share hands the file to
            // another app.
            dialog.setOnSelectListener(format -> drawTextOnBitmap(title, format,
                    title == R.string.save ? new SaveSuccessListener(this) : new ShareDrawTextListener(this)));
            dialog.show(getSupportFragmentManager(), null);
        } else if (id == R.id.full_screen) {
            // Needs a loaded picture; onPrepareOptionsMenu hides this entry without one.
            new RenderPopupTask(this).execute();
        } else if (id == R.id.save_project) {
            saveProject(true);
        } else {
            // Unknown ids go to the base class; every handled id returns true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
    /**
     * Adapts the warning dialog's positive button to launchImageItemActivity.
     */
    private void onLaunchImageItemConfirmed(DialogInterface dialog, int item) {
        launchImageItemActivity();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The drawer closes before any entry's action runs.
        drawer.closeDrawer(GravityCompat.START);
        if (id == R.id.add_image) {
            // Many items slow the editor, so from five on the user is warned first.
            if (preview.itemViews.size() >= 5) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.add_image_count_alert)
                        .setPositiveButton(R.string.continue_anyway, this::onLaunchImageItemConfirmed)
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            } else {
                launchImageItemActivity();
            }
        } else if (id == R.id.add_text) {
            // Opens another app by its package name, or its store page.
            openAppOrPlayStore("com.valnovan.vont");
        } else if (id == R.id.playstore) {
            try {
                // The store's market scheme is tried first; if no app handles it, the store's web
                // page opens instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (id == R.id.home) {
            // With no app to open the page, the tap does nothing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/download")));
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == R.id.ad_privacy) {
            AdConsent.showPrivacyOptionsForm(this);
        } else if (id == R.id.settings) {
            Intent intent = new Intent(this, PhontoPreferenceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Returning false leaves no drawer entry marked as selected.
        return false;
    }
    private void updateImageInBackground(Uri newImageUri) {
        // As with a plain image, a new picture starts a new project, so a fresh ID replaces any
        // open one; a saved project keeps its own picture.
        projectID = ProjectManager.generateProjectID();
        new TempImageLoadTask(this).execute(newImageUri);
    }
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // The preview is told before the options menu opens.
        preview.activityWillOpenMenu();
        return super.onMenuOpened(featureId, menu);
    }
    /**
     * Any format other than "PNG" is passed on as "JPEG", the same rule DrawTextTask applies.
     */
    private void drawTextWithFormat(String fileName, OnDrawTextListener listener, String format) {
        if(format.equals("PNG"))
            drawTextOnBitmap(fileName, "PNG", listener);
        else
            drawTextOnBitmap(fileName, "JPEG", listener);
    }
    /**
     * A null file name saves into the MediaStore; a name writes a temp file for sharing.
     */
    private void drawTextOnBitmap(String fileName, String format, OnDrawTextListener listener) {
        // The order of the parameters matters: DrawTextTask reads the file name as params[0] and
        // the format as params[1].
        new DrawTextTask(this, listener).execute(fileName, format);
    }
    /**
     * mediaFormat is the save sheet's title: R.string.share renders to a temp file to send,
     * anything else saves into the MediaStore.
     */
    private void drawTextOnBitmap(int mediaFormat, String format, OnDrawTextListener listener) {
        if (mediaFormat == R.string.share) {
            // Sharing uses a fixed base name, so the file becomes Phonto-share.png or
            // Phonto-share.jpg.
            drawTextWithFormat("Phonto-share", listener, format);
        } else {
            // A save stops here if the external-storage alert was shown.
            if (showExternalStorageAlertIfNeeded())
                return;
            drawTextWithFormat(null, listener, format);
        }
    }
    private void saveProject(boolean showConfirm) {
        // The confirmation's OK calls back in with false, and only that call saves.
        if (showConfirm) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.project)
                    .setMessage(R.string.save_project_confirm)
                    .setPositiveButton("OK", (dialog, which) -> saveProject(false))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            return;
        }
        // Saves the open project with the preview, the working file and the preview bitmap; tmpUri
        // must have been set by one of the loaders.
        saveProject(projectID, preview, new File(tmpUri.getPath()), preview.previewImageBitmap);
    }
    @Override
    public void onToolbarItemSelected(int id, Intent intent) {
        // Only the font (1) and style (2) buttons hand over an intent.
        if (intent == null)
            return;
        if (id == 1)
            fontLauncher.launch(intent);
        else if (id == 2)
            styleLauncher.launch(intent);
    }
    @Override
    protected void onDestroy() {
        // The ad is destroyed before the base class tears the activity down.
        if (adLayout != null)
            adLayout.destroy();
        super.onDestroy();
    }
}
