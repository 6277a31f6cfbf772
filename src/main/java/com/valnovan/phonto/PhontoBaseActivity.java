/*
 * Base activity with the helpers shared by the app's screens: storage directory setup, the storage
 * permission flow, interstitial ads and review prompts, progress indicators, alerts, saving a
 * project, opening another app or its store page, and sharing a file. On Android 10 and later,
 * legacy font and project directories that still exist are migrated on a background coroutine
 * before the current directories are made, and the migrating flag is set for that span. The
 * interstitial is created lazily by loadInterstitialIfPossible, and the display, review and
 * save-confirmation paths all treat a null interstitial as "no ads". progressDialog and
 * progressBar are shared between the show methods and hideProgress, which dismisses whichever
 * exists.
 */
package com.valnovan.phonto;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.valnovan.ad.AdInterstitial;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;
import com.valnovan.phonto.project.ProjectManager;
import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.ImageUtil;
import com.valnovan.util.MigrationManager;
import com.valnovan.util.MyProgressBar;
import com.valnovan.util.ReviewHelper;

import java.io.File;
import java.util.function.Consumer;

public class PhontoBaseActivity extends AppCompatActivity {

    private static final String TAG = "PhontoBaseActivity";

    /**
     * True only between onPreExecute and onPostExecute of the legacy-directory migration;
     * subclasses read it through isMigrating.
     */
    private boolean migrating;

    private ReviewHelper reviewHelper;
    private AdInterstitial adInterstitial;
    /**
     * Set by showProgressDialog, or by showProgressBar when the bar fails; hideProgress dismisses
     * it and sets it back to null.
     */
    private AlertDialog progressDialog;

    private MyProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mkdirs results are ignored, so directories that already exist cause no error.
     */
    private void _makeRequiredDirs() {
        MyFont.getPhontoFontDownloadedDir(this).mkdirs();
        ProjectManager.getPhontoProjectsDir(this).mkdirs();
    }

    protected void makeRequiredDirs() {

        // Nothing is created when external storage isn't mounted; showExternalStorageAlertIfNeeded
        // is what reports that case to the user.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return;

        // On Android 10 and later, legacy directories are checked first; below that, the
        // directories are created directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            boolean migrateFontsDirOld = MyFont.getLegacyPhontoFontDownloadedDir().exists();
            boolean migrateProjectDirOld = ProjectManager.getLegacyPhontoProjectsDir().exists();

            if (!migrateFontsDirOld && !migrateProjectDirOld)
                _makeRequiredDirs();
            else {
                // Move legacy font and project directories in the background
                new AsyncTaskCoroutine<Object, Object>() {
                    @Override
                    public void onPreExecute() {
                        migrating = true;
                    }

                    @Override
                    public Object doInBackground(Object[] params) {

                        if (migrateFontsDirOld)
                            MigrationManager.migrateFontDirectory(PhontoBaseActivity.this);

                        if (migrateProjectDirOld)
                            MigrationManager.migrateProjectDirectory(PhontoBaseActivity.this);

                        return null;
                    }

                    @Override
                    public void onPostExecute(Object object) {
                        // The current directories are made only once the background moves have
                        // finished.
                        _makeRequiredDirs();
                        migrating = false;
                    }
                }.execute("Migration");
            }
        } else {
            _makeRequiredDirs();
        }
    }

    /**
     * The request code shared by requestWriteExternalStoragePermission and
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant, directory setup is retried. On a denial or a cancelled request,
                    // the user sees a warning.
                    makeRequiredDirs();
                } else {
                    showAlert(R.string.warning, R.string.storage_permission_msg);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected boolean isWriteExternalStoragePermissionGranted() {

        // From Android 10 the permission is reported as granted without a check, so callers never
        // request it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            return true;
        else
            return (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    protected void requestWriteExternalStoragePermission() {

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    protected ActivityResultContracts.StartActivityForResult getActivityResultContract() {
        return new ActivityResultContracts.StartActivityForResult();
    }

    protected void requestReviewIfPossible() {
        // A review is requested only when there is no interstitial or the current one is consumed,
        // and only after initializeReviewHelper has run.
        if ((getAdInterstitial() == null || getAdInterstitial().isAdConsumed())
                && reviewHelper != null) {
            Log.d(TAG, "requestReviewIfPossible !!!");
            reviewHelper.request();
        }
    }

    protected AdInterstitial getAdInterstitial() {
        return adInterstitial;
    }

    protected void initializeReviewHelper() {
        reviewHelper = new ReviewHelper(this);
    }

    protected void loadInterstitialIfPossible() {

        // Loads at most once per activity instance. Ad-free users get no interstitial, so it stays
        // null and the other ad paths return early.
        if (adInterstitial != null)
            return;

        Log.d(TAG, "loadInterstitialIfPossible... ");

        if (!PhontoPreferenceActivity.isAdFree(this)) {

            adInterstitial = new AdInterstitial();
            adInterstitial.load(this);
        }
    }

    protected void displayAdInterstitialIfPossible(boolean force) {

        if (adInterstitial == null)
            return;

        Log.d(TAG, "displayAdInterstitialIfPossible : action count = " + adInterstitial.getActionCount());

        // With force the shouldDisplay check is skipped, but ad-free users are still never shown
        // the ad.
        if (force || adInterstitial.shouldDisplay()) {

            if (!PhontoPreferenceActivity.isAdFree(this))
                adInterstitial.display();
        }

        // The count goes up on every call with a non-null interstitial, whether or not an ad was
        // displayed.
        adInterstitial.incrementActionCount();
    }

    protected void hideProgress() {

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (progressBar != null) {
            progressBar.dismiss();
            progressBar = null;
        }
    }

    protected void updateProgress(int value) {

        if (progressBar != null)
            progressBar.setProgress(value, true);
    }

    protected boolean isMigrating() {
        return migrating;
    }

    protected boolean showExternalStorageAlertIfNeeded() {

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            showAlert(R.string.error, R.string.media_not_mounted);
            return true;
        } else
            return false;
    }

    protected void showProgressDialog(int textRes) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(PhontoBaseActivity.this).
                inflate(R.layout.progress_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(PhontoBaseActivity.this);
        builder.setView(layout);

        // A textRes of 0 or less keeps the layout's default text.
        if (textRes > 0)
            ((TextView) layout.findViewById(R.id.progress_text_view)).setText(textRes);

        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void showProgressBar(View view, int textRes) {
        showProgressBar(view, textRes, null);
    }

    protected void showProgressBar(View view, int textRes, Consumer<Void> extraHook) {

        try {
            // An existing bar is reused, so an extraHook passed while one is showing is not used.
            if (progressBar == null)
                progressBar = new MyProgressBar(this, extraHook);

            progressBar.setText(textRes);
            progressBar.showInView(view);
        } catch (Exception e) {
            // Any failure creating or showing the bar falls back to the modal progress dialog.
            Log.e(TAG, "ERROR showProgressBar = " + e.getMessage());

            // Fall back to a plain progress dialog
            showProgressDialog(textRes);
        }
    }

    protected void showAlert(int titleId, int messageId) {
        showAlert(titleId, getString(messageId));
    }

    protected void showAlert(int titleId, String message) {
        showAlert(titleId, message, null);
    }

    protected void showAlert(int titleId, int messageId, DialogInterface.OnDismissListener onDismissListener) {
        showAlert(titleId, getString(messageId), onDismissListener);
    }

    protected void showAlert(int titleId, String message, DialogInterface.OnDismissListener onDismissListener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // A titleId of 0 leaves out the title, and a null message leaves out the body.
            if (titleId > 0)
                builder.setTitle(titleId);

            if (message != null)
                builder.setMessage(message);

            builder.setPositiveButton("OK", null);
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(onDismissListener);
            // Exceptions while building or showing the dialog are caught, and then no alert
            // appears.
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Saves on a background coroutine in these steps: render previewLayout over
     * resizedProjectBitmap, write a square JPEG thumbnail, copy mediaFile, then update the project
     * data. Success shows a confirmation, and dismissing it drives the interstitial. Failure shows
     * an error and deletes the project directory if the project is new.
     */
    protected void saveProject(String projectTitle, PreviewLayout previewLayout, File mediaFile, Bitmap resizedProjectBitmap) {

        final ProjectManager projectManager = new ProjectManager(this, projectTitle);
        // Captured before any writes, so a failed save deletes only projects that did not exist
        // before.
        final boolean isUpdate = projectManager.exists();

        new AsyncTaskCoroutine<Object, Bitmap>() {
            @Override
            public void onPreExecute() {
                showProgressBar(previewLayout, R.string.processing);
            }

            @Override
            public Bitmap doInBackground(Object[] params) {
                // Expects exactly one non-null bitmap parameter. Anything else returns null and
                // takes the failure path.
                if (params.length == 1 && params[0] != null) {

                    Bitmap previewBitmap = (Bitmap) params[0];

                    // Rendering works on a mutable RGB_565 copy rather than on the bitmap that was
                    // passed in.
                    Bitmap out = previewLayout.getRenderedBitmap(previewBitmap.copy(Bitmap.Config.RGB_565, true));

                    // Center-crop to a square thumbnail
                    int dx = Math.min(out.getWidth(), out.getHeight());
                    // Takes the centered square. For a 1200x800 render, dx=800,
                    // offsetX=(int)(0.5*400)=200 and offsetY=0, which gives the middle 800x800
                    // region.
                    double scale = 0.5;
                    int offsetX = (int) (scale * (out.getWidth() - dx));
                    int offsetY = (int) (scale * (out.getHeight() - dx));

                    Bitmap bmp = Bitmap.createBitmap(out, offsetX, offsetY, dx, dx);

                    int size = ProjectManager.getDesiredThumbnailWidth();

                    bmp = ImageUtil.resizeBitmap(bmp, size, size);

                    projectManager.createDirectory();

                    // The && short-circuits: the media is copied only if the thumbnail saved, and
                    // the project data is updated only if both steps succeeded.
                    if (ImageUtil.saveToFile(bmp, projectManager.getThumbnailFile(), Bitmap.CompressFormat.JPEG)
                            && projectManager.copyMediaFile(mediaFile)) {

                        boolean updated = projectManager.updateProject(PhontoBaseActivity.this, previewLayout);

                        Log.d(TAG, "project ID = " + projectManager.getProjectID());

                        File[] files = projectManager.getDirectory().listFiles();
                        for (File file : files)
                            Log.d(TAG, "  >> " + file.getName());

                        // The thumbnail is returned only as a success signal; onPostExecute checks
                        // it for null and does not use it otherwise.
                        if (updated)
                            return bmp;
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                hideProgress();

                if (bitmap != null) {
                    showAlert(R.string.project, R.string.saved_successfully, dialog -> {

                        if (getAdInterstitial() != null) {

                            // At a count of 0 only the count goes up, so the first successful save
                            // in a session never shows an ad. Later saves go through the normal
                            // display check, which also increments the count.
                            if (getAdInterstitial().getActionCount() > 0)
                                displayAdInterstitialIfPossible(false);
                            else
                                getAdInterstitial().incrementActionCount();
                        }
                    });
                } else {
                    showAlert(R.string.general_error, null);

                    // Only a newly created project is deleted on failure, so an existing project
                    // is not lost by a failed update.
                    if (!isUpdate)
                        projectManager.delete(PhontoBaseActivity.this);
                }
            }
        }.execute(resizedProjectBitmap);
    }

    /**
     * A NameNotFoundException from getPackageInfo means the package is not installed. An installed
     * package is launched. Otherwise a dialog offers the store page, trying the market: URI first
     * and falling back to the web address.
     */
    public void openAppOrPlayStore(String packageName) {

        boolean installed;

        try {
            PackageManager pm = getPackageManager();

            // Android 13 uses the PackageInfoFlags overload; earlier versions use the int-flag
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES));
            else
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        if (installed) {
            try {
                Intent i = getPackageManager().getLaunchIntentForPackage(packageName);

                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity, and in that case nothing happens.
                if (i != null)
                    startActivity(i);
            } catch (ActivityNotFoundException e) {
            }
        } else {
            String appName;

            // Any package name other than this app's own is labelled "Vont" in the dialog.
            if (packageName.equals("com.valnovan.phonto"))
                appName = "Phonto";
            else
                appName = "Vont";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(appName);
            builder.setMessage(String.format(getString(R.string.app_not_installed), appName));

            builder.setPositiveButton(R.string.open_google_play, (dialog, which) -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (android.content.ActivityNotFoundException exception) {
                    // Used when no installed app handles the market: scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            });

            builder.setNegativeButton(R.string.cancel, null);

            builder.create().show();
        }
    }

    /**
     * Shares the file at uri's path through this app's FileProvider authority. getUriForFile
     * throws IllegalArgumentException if the file is outside the provider's configured paths. type
     * is the MIME type of the shared content.
     */
    protected void startMediaActivity(Uri uri, String type) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        // The grant flags give the receiving app access to the content URI, not to the raw file
        // path.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        File fileToShare = new File(uri.getPath());
        Uri photoURI = FileProvider.getUriForFile(this, "com.valnovan.phonto.fileprovider", fileToShare);

        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);

        try {
            // If no app can handle the share, the exception is ignored and nothing happens.
            startActivity(shareIntent);
        } catch (android.content.ActivityNotFoundException ex) {
        }
    }
}
