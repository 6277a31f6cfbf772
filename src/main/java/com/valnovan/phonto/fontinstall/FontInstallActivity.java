/*
 * Receives a font file or zip archive that another app shares or opens here, and lets the user
 * install TrueType or OpenType fonts into the font directory. onCreate picks that directory and,
 * once storage permission is settled, showContent resolves the intent's URI and copies content
 * into the cache directory. A single file goes straight to the install dialog, while a zip is
 * unpacked by a task and its fonts and readable extras are listed. installFontFile previews the
 * typeface, copies it under a user-chosen name and counts installs in shared preferences. When
 * that count is a positive multiple of five, a rewarded-ad prompt pauses counting, and onPause
 * deletes the cached copy held in tmpFile.
 */
package com.valnovan.phonto.fontinstall;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valnovan.ad.AdReward;
import com.valnovan.phonto.R;
import com.valnovan.phonto.font.MyFont;
import com.valnovan.phonto.preference.PhontoPreferenceActivity;
import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.FileManager;
import com.valnovan.util.ImagePopupWindow;
import com.valnovan.util.ImageUtil;
import com.valnovan.util.MyProgressBar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.mozilla.universalchardet.UniversalDetector;
import org.zeroturnaround.zip.ZipException;
import org.zeroturnaround.zip.ZipUtil;

public class FontInstallActivity extends AppCompatActivity {

    private static final String TAG = "FontInstallActivity";

    /**
     * Request codes for the storage permission; only the create-time code is handled in
     * onRequestPermissionsResult, and the install-time code, sent from the success dialog, goes to
     * the default branch.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_CREATE = 0;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_INSTALL = 1;

    /**
     * Preference key for the install count that showRewardAdIfNeeded reads and installFontFile
     * increments.
     */
    private static final String INSTALL_FONT_COUNT_KEY = "INSTALL_FONT_COUNT_KEY";

    /**
     * Destination for installed fonts; set in onCreate and also passed to ZipFileListAdapter when
     * a zip is listed.
     */
    private File fontDir;
    private ListView listView;
    /**
     * Chunk size in bytes for writing zip entries.
     */
    private static final int BUFFER = 1024;
    /**
     * File URI of the cache copy made by writeContentUriToFile, or null when the intent's own URI
     * is used; onPause deletes the file it names.
     */
    private Uri tmpFile;

    /**
     * Starts true so an install in this activity counts. It is cleared after one increment, so at
     * most one install counts per cycle. It is also cleared while the ad prompt is pending and set
     * back only by the reward callback.
     */
    private boolean shouldIncrementFontInstallCount = true; //インストールに成功したときカウンターを1ずつ増やすための変数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_install);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setLogo(R.drawable.actionbar_space_between_icon_and_title);

        toolbar.setNavigationOnClickListener(v -> finish());

        // On Android Q and later, a missing app font directory falls back to the legacy directory
        // if that one already exists. mkdirs then runs on whichever directory was chosen and does
        // nothing if it exists.
        fontDir = MyFont.getPhontoFontDir(this);
        if (!fontDir.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File legacyFontDir = MyFont.getLegacyPhontoFontDir();
                if (legacyFontDir.exists()) {
                    fontDir = legacyFontDir;
                }
            }
            fontDir.mkdirs();
        }

        // On Q and later the check always passes and content shows at once; on older versions
        // showContent runs from the permission callback instead.
        if (isWriteExternalStoragePermissionGranted() == false) {
            requestWriteExternalStoragePermission(MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_CREATE);
        } else {
            showContent();
        }
    }

    @Override
    public void onPause() {
        // The cached copy is deleted when the activity pauses, and tmpFile is cleared only if the
        // file was actually there to delete.
        if (tmpFile != null && tmpFile.getPath() != null) {
            File file = new File(tmpFile.getPath());
            if (file.exists()) {
                file.delete();
                tmpFile = null;
            }
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_CREATE:
                // An empty result array, as from a cancelled request, counts as a denial; the
                // alert's OK then finishes the activity because no list has been shown yet.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showContent();
                } else {
                    showAlert(R.string.warning, R.string.storage_permission_msg);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private boolean isWriteExternalStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        } else {
            return ContextCompat.checkSelfPermission(FontInstallActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestWriteExternalStoragePermission(int requestCode) {
        //外部ストレージのアクセス許可を要求する
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    private void showAlert(int titleId, int msgId) {
        showAlert(titleId, getString(msgId));
    }

    /**
     * A titleId of zero or less leaves out the title, and a null message leaves out the body. OK
     * finishes the activity only while listView is null, that is, in single-font mode or before
     * any content, so a zip listing stays open.
     */
    private void showAlert(int titleId, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FontInstallActivity.this);
        if (titleId > 0) {
            builder.setTitle(titleId);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        builder.setPositiveButton("OK", (dialog, which) -> {
            if (listView == null) {
                finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only for users who are not ad-free. A stored count of 10 gives 10 % 5 == 0 and shows the
     * prompt, while 0 or 7 do not. Counting is switched off first, so an install after Cancel, or
     * before a reward, does not count in this activity.
     */
    private void showRewardAdIfNeeded() {

        if (!PhontoPreferenceActivity.isAdFree(this)) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

            int installFontCount = pref.getInt(INSTALL_FONT_COUNT_KEY, 0);

            Log.d(TAG, "installFontCount = " + installFontCount);

            if (installFontCount > 0 && installFontCount % 5 == 0) {
                shouldIncrementFontInstallCount = false;

                AlertDialog.Builder builder = new AlertDialog.Builder(FontInstallActivity.this);
                builder.setTitle(R.string.font_install);
                builder.setMessage(R.string.font_install_ad_confirm);
                builder.setPositiveButton("OK", (dialog, which) -> {

                    // The progress bar covers the list while the rewarded ad loads and is
                    // dismissed when the ad is ready to show.
                    MyProgressBar progressBar = new MyProgressBar(FontInstallActivity.this);
                    progressBar.setText(R.string.loading);
                    progressBar.showInView(listView);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(FontInstallActivity.this, AdReward.getUnitID(), adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            Log.d(TAG, "onRewardedAdLoaded!!");
                            progressBar.dismiss();
                            rewardedAd.show(FontInstallActivity.this, rewardItem -> {
                                Log.d(TAG, "onUserEarnedReward!!");
                                // Only the earned-reward callback turns counting back on; closing
                                // the ad early leaves it off.
                                shouldIncrementFontInstallCount = true;//広告の視聴が完了したので次のインストールでカウントアップ
                            });
                        }
                    });
                });

                builder.setNegativeButton(R.string.cancel, null);
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Copies a content URI into the cache directory under its display name and returns a file URI
     * to the copy. If the resolver query yields no row, the original URI is returned unchanged. It
     * returns null when no usable name can be derived or the copy throws IOException.
     */
    private Uri writeContentUriToFile(Uri uri, String mimeType) {

        Cursor c = getContentResolver().query(uri, null, null, null, null, null);
        if (c == null || !c.moveToFirst()) {
            if (c != null) {
                c.close();
            }
            Log.d(TAG, "Content Resolver Query ERROR");
            return uri;
        }

        int nameIndex = c.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
        String displayName = null;
        if(nameIndex >= 0){
            c.moveToFirst();
            displayName = c.getString(nameIndex);
        }
        c.close(); //閉じる

        if (displayName != null) {
            // Keeps only the last path component, so a display name like "dir/a.ttf" becomes
            // "a.ttf" and the copy lands directly in the cache directory; empty, "." and ".." are
            // rejected.
            displayName = new File(displayName).getName();
            if (displayName.isEmpty() || displayName.equals(".") || displayName.equals("..")) {
                displayName = null;
            }
        }

        if (displayName == null) {
            Log.d(TAG, "Failed to retrieve display name from content resolver.");
            // Fallback names use the current time in milliseconds. A zip MIME type gives
            // "<millis>.zip"; otherwise the text after the URI's last dot is lower-cased, so
            // ".../Font.TTF" gives "<millis>.ttf", and a URI with no dot gives no name.
            if (mimeType != null && mimeType.toLowerCase().contains("zip")) {
                displayName = System.currentTimeMillis() + ".zip";
            } else {
                String uriStr = uri.toString();
                int index = uriStr.lastIndexOf(".");
                if (index >= 0) {
                    String extension = uriStr.substring(index);
                    displayName = System.currentTimeMillis() + extension.toLowerCase();
                }
            }
        }

        if (displayName == null) {
            return null;
        }

        Log.d(TAG, "Display Name: " + displayName);

        File file = new File(cacheDir(), displayName);
        // Any earlier file or directory with the same name is removed so the copy starts empty.
        if (file.exists()) {
            deleteDirectory(file);
        }

        InputStream in = null;
        OutputStream out = null;

        try {
            in = getContentResolver().openInputStream(uri);
            byte[] buffer = new byte[1024];
            out = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1 at end of stream; the finally block
            // closes both streams on every path.
            while(true) {
                int write = in.read(buffer);
                if (write < 0) {
                    break;
                }
                out.write(buffer, 0, write);
            }

            return Uri.fromFile(file);

        } catch (IOException e) {
            Log.e(TAG, "Write Error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {}
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {}
            }
        }

        return null;
    }

    /**
     * Takes the URI from EXTRA_STREAM, as sent with a share, and falls back to the intent data, as
     * sent with a view. srcUrl keeps the original so the code can tell afterwards whether a copy
     * was made.
     */
    private void showContent()
    {
        ConstraintLayout root = (ConstraintLayout)findViewById(R.id.font_install_root);
        Intent intent = getIntent();
        Uri dataUrl = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (dataUrl == null) {
            dataUrl = intent.getData();
        }
        Uri srcUrl = dataUrl;

        try {
            // A SecurityException from reading the provider shows its message and stops. Any other
            // exception leaves dataUrl as the original URI.
            dataUrl = writeContentUriToFile(dataUrl, intent.getType());

        } catch (SecurityException e) {
            showAlert(R.string.security_error, e.getMessage());
            return;
        } catch (Exception e) {
            //do nothing
        }

        // tmpFile is set only when a different URI came back, meaning a cache copy exists that
        // onPause should delete.
        tmpFile = (dataUrl != null && !dataUrl.equals(srcUrl)) ? dataUrl : null;

        if (dataUrl == null) {
            Log.d(TAG, "Intent is null.");
            showAlert(R.string.error, R.string.zip_extract_error);
            return;
        }

        String mimeType = intent.getType();
        boolean isZip = false;
        if (mimeType != null && (mimeType.equals("application/zip") || mimeType.equals("application/x-compressed") || mimeType.equals("application/x-zip-compressed"))) {
            isZip = true;
        } else {
            String str = dataUrl.toString();
            int index = str.lastIndexOf(".");
            if (index >= 0) {
                String extension  = str.substring(index);
                if (extension != null && extension.equalsIgnoreCase(".zip")) {
                    isZip = true;
                }
            }
        }

        if (!isZip) {
            installFontFile(dataUrl);
            return;
        }

        // The header shows the archive's last path segment above the list.
        LinearLayoutCompat header = (LinearLayoutCompat)findViewById(R.id.header);
        header.setVisibility(View.VISIBLE);

        AppCompatTextView tv = (AppCompatTextView)findViewById(R.id.textview);
        tv.setText(dataUrl.getLastPathSegment());

        // Setting listView also changes showAlert's OK and the install dialog's Close, which stop
        // finishing the activity once a list exists.
        listView = (ListView)findViewById(R.id.listview);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = (File)parent.getItemAtPosition(position);
            // Entries that are not fonts are only viewed. Images open in a popup whose long press
            // shares the file, other files open in a WebView dialog whose Open button shares them,
            // and a name with no dot does nothing.
            if (!isFontFile(file)) {
                String name = file.getName();
                int index = name.lastIndexOf(".");
                if (index >= 0) {
                    String extension = name.substring(index).toLowerCase();
                    if (extension.equals(".jpg") || extension.equals(".jpeg") || extension.equals(".png")|| extension.equals(".gif")) {
                        Bitmap bitmap = ImageUtil.loadBitmap(Uri.fromFile(file), false);
                        if (bitmap == null) {
                            showAlert(R.string.error, R.string.general_error);
                            return;
                        }
                        ImagePopupWindow popup = new ImagePopupWindow(FontInstallActivity.this, bitmap);
                        popup.setOnLongClickListener(v -> {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            Uri uri = FileProvider.getUriForFile(FontInstallActivity.this, "com.valnovan.phonto.fileprovider", file);
                            share.putExtra(Intent.EXTRA_STREAM, uri);

                            try {
                                // The flags grant the receiving app read and write access to the
                                // FileProvider URI. If no app can handle the intent, the exception
                                // is swallowed and nothing happens.
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivity(share);
                            } catch (ActivityNotFoundException e) {
                            }
                            // Returning false leaves the long press unconsumed by this listener.
                            return false;
                        });
                        popup.showAtLocation(listView);
                    } else {
                        // 画像以外（テキスト、HTML、PDF）はWebViewで表示する
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f);
                        WebView webView = new WebView(FontInstallActivity.this);
                        webView.setLayoutParams(param);
                        webView.getSettings().setAllowFileAccess(true);
                        webView.loadUrl("file:///" + file.getAbsolutePath());

                        AlertDialog.Builder builder = new AlertDialog.Builder(FontInstallActivity.this);
                        builder.setTitle(file.getName());
                        builder.setPositiveButton("OK", null);
                        builder.setNegativeButton("Open", (dialog, which) -> {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            // The share MIME type follows the extension: ".pdf" and ".html" get
                            // their own types, and anything else, such as ".txt", is sent as plain
                            // text.
                            if (extension.equals(".pdf")) {
                                share.setType("application/pdf");
                            } else if (extension.equals(".html")) {
                                share.setType("text/html");
                            } else {
                                share.setType("text/plain");
                            }
                            Uri uri = FileProvider.getUriForFile(FontInstallActivity.this, "com.valnovan.phonto.fileprovider", file);
                            share.putExtra(Intent.EXTRA_STREAM, uri);

                            try {
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivity(share);
                            } catch (ActivityNotFoundException e) {
                            }
                        });
                        builder.setView(webView);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }

                return;
            }

            Uri uri = Uri.fromFile(file);
            installFontFile(uri);
        });

        // doInBackground receives the URI passed to execute and unpacks the file at its path;
        // onPostExecute then receives the array that unpackZip returned.
        AsyncTaskCoroutine<Object, Object> task = new AsyncTaskCoroutine<Object, Object>()
        {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground(Object[] params) {
                Uri uri = (Uri)params[0];
                return unpackZip(new File(uri.getPath()));
            }

            @Override
            public void onPostExecute(Object obj) {
                File[] files = (File[])obj;
                // A null or empty result shows an error whose OK finishes the activity. If showing
                // that dialog throws, the list is removed and an inline error text takes its
                // place.
                if (files == null || files.length == 0) {
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(FontInstallActivity.this);
                        builder.setTitle(R.string.error);
                        builder.setMessage(R.string.zip_extract_error);
                        builder.setPositiveButton("OK", (dialog, id) -> {
                            finish();
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        root.removeView(listView);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 10);
                        int padding = (int)(getResources().getDisplayMetrics().density * 10);

                        AppCompatTextView message = new AppCompatTextView(FontInstallActivity.this);
                        message.setText(R.string.zip_extract_error);
                        message.setTextSize(20);
                        message.setLayoutParams(param);
                        message.setPadding(padding, padding, padding, padding);
                        root.addView(message);
                    }
                } else {
                    // The ad prompt is considered only after a non-empty listing, so failed or
                    // single-file opens never trigger it.
                    ZipFileListAdapter adapter = new ZipFileListAdapter(FontInstallActivity.this, R.layout.font_install_list, files, fontDir);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    showRewardAdIfNeeded();
                }
            }
        };

        task.execute(dataUrl);
    }

    /**
     * Compares the text from the last dot case-insensitively, so "Sans.TTF" and "a.b.otf" match
     * while "ttf" with no dot does not.
     */
    private boolean isFontFile(File file) {
        String name = file.getName();
        int index = name.lastIndexOf(".");
        if (index >= 0) {
            String extension = name.substring(index);
            return extension.equalsIgnoreCase(".ttf") || extension.equalsIgnoreCase(".otf");
        }
        return false;
    }

    /**
     * Needs mounted external storage. baseName is the first dot-separated token and extension the
     * last: "My.Font.otf" gives "My" and "otf", and "font" gives "font" for both. A name made only
     * of dots splits to an empty array, so the whole name and "ttf" are used.
     */
    private void installFontFile(Uri uri) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showAlert(R.string.error, R.string.media_not_mounted);
            return;
        }

        String fileName = uri.getLastPathSegment();
        if (fileName == null) {
            showAlert(R.string.error, R.string.failed_to_load_font);
            return;
        }

        String[] tokens = fileName.split("\\.");
        final String baseName = tokens.length > 0 ? tokens[0] : fileName;
        final String extension = (tokens.length > 0) ? tokens[tokens.length-1] : "ttf";

        final File srcFile = new File(uri.getPath());
        final Typeface typeface;
        try {
            // Loading the typeface both checks that the file is a usable font and supplies the
            // preview; a failure shows the file name and stops before any dialog.
            typeface = Typeface.createFromFile(srcFile);
        } catch (Exception e) {
            e.printStackTrace();
            showAlert(R.string.error, getString(R.string.failed_to_load_font) + "\n" + fileName);
            return;
        }

        // When a font with the source file name already exists, the name field is hidden and no
        // Install button is added, leaving only Close. Installing under another name writes name
        // plus extension, which may differ from this file.
        final File dstFile = new File(fontDir, fileName);

        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

        AlertDialog.Builder builder = new AlertDialog.Builder(FontInstallActivity.this);
        LayoutInflater inflater = LayoutInflater.from(FontInstallActivity.this);

        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.font_install_dialog, null);

        final AppCompatTextView textView = (AppCompatTextView)layout.findViewById(R.id.font_install_textview);
        textView.setText(baseName);
        textView.setTypeface(typeface);

        final AppCompatEditText editText = (AppCompatEditText)layout.findViewById(R.id.font_install_editview);
        editText.setText(baseName);

        // Every edit is mirrored into the preview, which renders the typed name in the loaded
        // typeface.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textView.setText(s);
            }
        });

        builder.setView(layout);

        if (dstFile.exists()) {
            layout.findViewById(R.id.font_install_input_layout).setVisibility(View.GONE);
        } else {
            builder.setPositiveButton(R.string.install, (dialog, id) -> {

                // An empty or whitespace-only name does nothing beyond the dialog closing on the
                // button press.
                if (editText.getText().length() == 0)
                    return;

                String name = editText.getText().toString().trim();
                if (name.length() == 0)
                    return;

                // A font already saved under the chosen name is deleted, so the new copy replaces
                // it.
                File file = new File(fontDir, name + "." + extension);
                if (file.exists()) {
                    file.delete();
                }

                AlertDialog.Builder builder1 = new AlertDialog.Builder(FontInstallActivity.this);

                // copyFile returning false shows a general error, and no count or font-list
                // refresh happens.
                if (FileManager.copyFile(srcFile, file) == false) {
                    builder1.setTitle(R.string.error);
                    builder1.setMessage(R.string.general_error);
                    builder1.setPositiveButton("OK", null);
                    AlertDialog dialog1 = builder1.create();
                    dialog1.show();
                    return;
                }

                builder1.setTitle(fileName);
                builder1.setMessage(R.string.font_install_success);
                // On versions that still need the storage permission, OK asks for it with the
                // install-time code and returns. Otherwise it refreshes the zip list so its rows
                // can reflect the new font, or finishes in single-font mode.
                builder1.setPositiveButton("OK", (dialog13, id13) -> {
                    if (!isWriteExternalStoragePermissionGranted()) {
                        requestWriteExternalStoragePermission(MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE_ON_INSTALL);
                        return;
                    }

                    if (listView != null) {
                        ArrayAdapter<File> arrayAdapter = (ArrayAdapter<File>)listView.getAdapter();
                        arrayAdapter.notifyDataSetChanged();
                    } else {
                        finish();
                    }
                });
                AlertDialog dialog12 = builder1.create();
                dialog12.show();

                // Runs only after a successful copy, while the success dialog is showing.
                MyFont.clearAllFonts();

                // With the flag set, a stored count of 4 becomes 5 and counting stops for this
                // activity. A later zip listing that reads 5 then shows the ad prompt.
                if (shouldIncrementFontInstallCount) {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                    int installFontCount = pref.getInt(INSTALL_FONT_COUNT_KEY, 0);
                    installFontCount += 1;

                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt(INSTALL_FONT_COUNT_KEY, installFontCount);
                    editor.apply();

                    shouldIncrementFontInstallCount = false;
                    Log.d(TAG, "INSTALL_FONT_COUNT_KEY = " + installFontCount);

                }
            });
        }

        // Close finishes the activity only in single-font mode; with a zip list it just returns to
        // the list.
        builder.setNegativeButton(R.string.close, (dialog, id) -> {
            if (listView == null) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Extracts into the ".fontinstall" folder of the cache directory and returns the listed files.
     * It returns null when storage is not mounted and an empty array when nothing was extracted.
     */
    private File[] unpackZip(File zipFile)
    {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }

        File outputDir = cacheDir();
        File outputFile = new File(outputDir, ".fontinstall");

        // A leftover folder is renamed with a millisecond suffix and then deleted; if the rename
        // fails, it is deleted in place.
        if (outputFile.exists()) {
            File oldFile = new File(outputFile.getAbsolutePath() + System.currentTimeMillis());
            if (!outputFile.renameTo(oldFile)) {
                oldFile = outputFile;
            }
            deleteDirectory(oldFile);
        }

        InputStream in = null;
        ZipInputStream zin = null;
        OutputStream out = null;
        int size;
        byte[] buffer = new byte[BUFFER];

        // Entry names are decoded with the charset UniversalDetector reports for the file, and
        // UTF-8 is kept when detection returns null or throws IOException.
        Charset charset = StandardCharsets.UTF_8;

        try {
            String encoding = UniversalDetector.detectCharset(zipFile);
            Log.d(TAG, "encoding = " + encoding);
            if (encoding != null) {
                charset = Charset.forName(encoding);
            }
        } catch (IOException ignored) {}

        try {
            outputFile.mkdirs();

            in = new FileInputStream(zipFile);
            if (charset != null) {
                zin = new ZipInputStream(new BufferedInputStream(in), charset);
            }
            else {
                zin = new ZipInputStream(new BufferedInputStream(in));
            }
            ZipEntry zipEntry = zin.getNextEntry();

            // The for-header closes each entry and advances to the next one, so a continue still
            // moves on correctly.
            for (; zipEntry != null; zin.closeEntry(), zipEntry = zin.getNextEntry()) {
                String entryname = zipEntry.getName();

                if (zipEntry.isDirectory()) {
                    // Directory entries are created only when they resolve inside the output
                    // folder.
                    File dir = new File(outputFile, entryname);
                    if (!isInsideDir(outputFile, dir)) {
                        continue;
                    }
                    dir.mkdirs();

                } else {
                    File of = new File(outputFile, entryname);

                    // Zip Slip Vulnerability対策
                    if (!isInsideDir(outputFile, of)) {
                        continue;
                    }

                    // A file entry whose parent folder has no entry of its own fails to open here,
                    // and that exception sends control to the ZipUtil fallback below.
                    out = new FileOutputStream(of);
                    out = new BufferedOutputStream(out, BUFFER);
                    while ((size = zin.read(buffer, 0, BUFFER)) != -1) {
                        out.write(buffer, 0, size);
                    }
                    out.flush();
                    out.close();
                    zin.closeEntry();
                }
            }

            // Only the top level of the output folder is searched, so a zip holding fonts only in
            // subfolders also throws into the fallback.
            boolean foundFontFile = false;
            File[] files = outputFile.listFiles();
            for (File file : files) {
                if (isFontFile(file)) {
                    foundFontFile = true;
                    break;
                }
            }
            if (foundFontFile == false) {
                throw new Exception("Font File Does Not Exist");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Try to unpack zip file by ZipUtil...");
            // The fallback runs only while the output folder exists, and unpacks the whole archive
            // again with the same charset over what is already there; its errors are printed and
            // otherwise ignored.
            if (outputFile.listFiles() != null) {
                Log.d(TAG, ">>>>> ZipUtil.");
                try {
                    ZipUtil.unpack(zipFile, outputFile, charset);
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                } catch (ZipException e1) {
                    e1.printStackTrace();
                }
            }
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        // A missing or empty output folder yields an empty array, which onPostExecute reports as
        // an extraction error.
        if (outputFile.listFiles() == null || outputFile.listFiles().length == 0) {
            return new File[0];
        }
        ArrayList<File> array = new ArrayList<File>();
        addFileToArray(outputFile.listFiles(), array);
        return array.toArray(new File[array.size()]);
    }

    /**
     * Compares canonical paths, so "../x" and symlinked segments are resolved first. The trailing
     * separator keeps a sibling such as ".fontinstall2" from passing as a prefix match.
     * IOException from canonicalisation propagates to the caller's catch.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Walks folders recursively and skips names starting with a dot. Fonts are inserted at the
     * front, in reverse order of discovery, and txt, html, jpg, jpeg, png, gif and pdf files are
     * appended. For example, "a.ttf", "b.ttf" and "read.txt" give [b.ttf, a.ttf, read.txt].
     */
    private void addFileToArray(File[] files, ArrayList<File> array) {

        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            Log.d(TAG, "file = " + file.getName());

            if (file.isDirectory()) {
                addFileToArray(file.listFiles(), array);

            } else {
                String name = file.getName();

                if (name.startsWith(".")) {
                    continue;
                }

                if (isFontFile(file)) {
                    array.add(0, file);
                } else {
                    String extension = null;
                    int index = name.lastIndexOf(".");
                    if (index > 0) {
                        extension = name.substring(index + 1);
                    }
                    if (extension != null) {
                        String ext = extension.toLowerCase();
                        if (ext.equals("txt") || ext.equals("html") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("pdf")) {
                            array.add(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * Prefers external cache, then internal cache, then a cache subfolder of the external files
     * directory, and creates the chosen folder if it is missing.
     */
    private File cacheDir()
    {
        File dir = getExternalCacheDir();
        if (dir == null) {
            dir = getCacheDir();
        }
        if (dir == null) {
            // キャッシュ用のフォルダが見つかりません
            File base = getExternalFilesDir(null);
            dir = new File(base, "Phonto" + File.separator + "cache");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes children depth-first and returns whether the top entry itself was deleted. It also
     * works on a plain file, because listFiles returns null for one.
     */
    private static boolean deleteDirectory(File directory) {

        if(directory.exists()){
            File[] files = directory.listFiles();
            if(files != null){
                for(int i=0; i<files.length; i++) {
                    if(files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    }
                    else {
                        files[i].delete();
                    }
                }
            }
        }
        return(directory.delete());
    }
}
