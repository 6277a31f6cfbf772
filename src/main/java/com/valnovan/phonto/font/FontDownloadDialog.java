/*
 * Shows a confirmation dialog for a font that is not bundled. The dialog's title is the family
 * name, and when the font has a license it adds a button that opens the license text. Pressing
 * Download opens a progress dialog and starts a FontDownloadManager, with this object as its
 * listener. The manager reports back through onProgress, onComplete and onError, which update or
 * dismiss that progress dialog. The progress dialog and manager fields are shared between the
 * button handlers and these callbacks, so the callbacks act on whichever progress dialog the
 * latest press created.
 */
package com.valnovan.phonto.font;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovan.phonto.R;

import java.io.File;
import java.util.EventListener;

/**
 * Dialog for downloading nonbundling font files.
 */
public class FontDownloadDialog implements FontDownloadManager.OnDownloadListener {
    static final String TAG = "FontDownloadDialog";

    /**
     * Callback for the caller. It receives the same font object given to the constructor once that
     * font's download completes.
     */
    public interface OnDownloadtListener extends EventListener {
        public void onComplete(MyFont font);
    };

    private AlertDialog dialog;
    /**
     * Null until the first Download press, so every callback checks it before touching it.
     */
    private ProgressDialog progressDialog;
    /**
     * Null until a download actually starts, which never happens when the font lacks a download
     * component. This is why the Cancel handler checks it.
     */
    private FontDownloadManager downloadManager;
    private MyFont font;
    private OnDownloadtListener listener;

    /**
     * Only builds the dialogs and views; nothing appears until show is called. The listener may be
     * null, and onComplete checks for that.
     */
    public FontDownloadDialog(final Context context, MyFont font, OnDownloadtListener listener) {
        this.font = font;
        this.listener = listener;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(font.getFamilyName());
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A new progress dialog is built on each press. It cannot be cancelled by back or
                // outside taps, so only its Cancel button ends it, and that button also stops the
                // manager.
                progressDialog = new ProgressDialog(context);
                progressDialog.setTitle(font.getFamilyName());
                progressDialog.setMessage("Processing...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (downloadManager != null) {
                            downloadManager.cancel();
                        }
                        dialog.cancel();
                    }
                });
                progressDialog.show();
                // The download starts only when the font has a download component.
                if (font.getDownloadComponent() != null) {
                    downloadManager = new FontDownloadManager();
                    downloadManager.startDownload(context, font.getDownloadComponent().getDownloadFileName(), FontDownloadDialog.this);
                } else {
                    Log.w(TAG, "!!! DOWNLOAD COMPONENT IS MISSING !!!");
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        // With cancelling off, the back key cannot close the prompt, so it closes only through
        // Download or Cancel.
        builder.setCancelable(false);
        this.dialog = builder.create();

        String message = context.getString(R.string.to_download_fonts);
        // The license sentence is added only when the font has a license. getLicenseName yields a
        // string resource id.
        if (font.getLicense() != null) {
            message = String.format("%s\n\n%s", message, String.format(context.getString(R.string.font_distributed_under), context.getString(font.getLicense().getLicenseName())));
        }

        LinearLayout layout = new LinearLayout(context);
        // Both the layout and the text view take equal weight 1 with wrap-content sizes, so extra
        // space is shared between them.
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView.setPadding(8, 8, 8, 8);
        layout.addView(textView);

        if (font.getLicense() != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(0, 8, 0, 8);
            Button licenseButton = new Button(context);
            licenseButton.setText(font.getLicense().getLicenseName());
            licenseButton.setLayoutParams(params);
            licenseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The license text is fetched again on every tap through getLicenseText. It is
                    // shown in a separate alert that back or an outside tap can close.
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());
                    builder.setMessage(font.getLicense().getLicenseText(context));
                    builder.setNegativeButton("OK", null);
                    builder.setCancelable(true);
                    builder.create().show();
                }
            });
            layout.addView(licenseButton);
        }
        this.dialog.setView(layout);
    }

    /**
     * Must be called after construction to display the prompt; it may be shown again, since the
     * dialog object is kept.
     */
    public void show() {
        this.dialog.show();
    }

    @Override
    public void onComplete(File file) {
        if (this.listener != null) {
            this.listener.onComplete(this.font);
        }
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialog.getContext());
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setNegativeButton("OK", null);
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Sizes are floored to one decimal. For example, 1,600,000 bytes gives 1.5258 MB, which floors
     * to 15 tenths and shows "1.5 MB". Exactly 1024 bytes shows "1024 B", and exactly 1,048,576
     * shows "1024.0 KB".
     */
    @Override
    public void onProgress(long prog, long total) {
        if (this.progressDialog != null) {
            String currentMessage;
            // The thresholds are strict, so a value exactly at a unit boundary stays in the
            // smaller unit. The division runs in float before flooring, so very large byte counts
            // lose precision.
            if (prog > 1024L*1024) {
                currentMessage = Math.floor(prog*1.0f/(1024*1024)*10)/10d + " MB";
            } else if (prog > 1024) {
                currentMessage = Math.floor(prog*1.0f/1024*10)/10d + " KB";
            } else {
                currentMessage = prog + " B";
            }
            String totalMessage;
            // The same three-way unit choice is repeated for the total, so current and total may
            // show different units, such as "900 KB / 1.2 MB".
            if (total > 1024*1024) {
                totalMessage = Math.floor(total*1.0f/(1024*1024)*10)/10d + " MB";
            } else if (total > 1024) {
                totalMessage = Math.floor(total*1.0f/1024*10)/10d + " KB";
            } else {
                totalMessage = total + " B";
            }
            this.progressDialog.setMessage(currentMessage + " / " + totalMessage);
            // Percentage uses long arithmetic: 512 of 2048 gives 25. total must be positive, since
            // a long division by zero throws ArithmeticException.
            this.progressDialog.setProgress((int)(prog*100/total));
        }
    }
}
