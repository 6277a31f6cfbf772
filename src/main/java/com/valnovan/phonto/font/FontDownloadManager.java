/*
 * Downloads one font file asynchronously over HTTP, then copies the temporary file written by the
 * response handler into the downloaded-fonts directory under the requested name. startDownload
 * builds the response handler and stores the request handle, and cancel later uses that handle.
 * Progress, completion and errors go to an optional OnDownloadListener. Completion is reported
 * only after the copy succeeds.
 */
package com.valnovan.phonto.font;

import android.content.Context;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.EventListener;

public class FontDownloadManager {
    static final String TAG = "FontDownloadManager";
    static final String PHONTO_FONT_DOWNLOAD_BASE_URL = "https://cdn.fonts.example";
    static final File PHONTO_FONT_DOWNLOADED_FILE = new File(Environment.getExternalStorageDirectory(), "Phonto" + File.separator + "fonts" + File.separator + ".downloaded");
    private AsyncHttpClient client;
    /**
     * Each startDownload call overwrites this, so cancel only reaches the latest request.
     */
    private RequestHandle requestHandle;
    private FileAsyncHttpResponseHandler responseHandler;

    public void startDownload(Context context, final String fileName, final OnDownloadListener listener) {
        AsyncHttpClient client = new AsyncHttpClient();
        responseHandler = new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // The destination is the directory from MyFont.getPhontoFontDownloadedDir plus the
                // requested name. Any existing file there is deleted first, so a re-download
                // replaces it.
                File dummy = new File(MyFont.getPhontoFontDownloadedDir(context), fileName);

                if (dummy.exists()) {
                    dummy.delete();
                }

                // The handler's file is a temporary download, so the listener receives the copy
                // and never the temporary file.
                boolean copied = copyFile(file, dummy);
                if (copied) {
                    if (listener != null) {
                        listener.onComplete(dummy);
                    }
                } else {
                    if (listener != null) {
                        listener.onError("Failed to copy file.");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                if (listener != null) {
                    // The status code and throwable are dropped, so the listener gets only this
                    // fixed message.
                    listener.onError("Failed to download file. Please try again later.");
                }
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                if (listener != null) {
                    listener.onProgress(bytesWritten, totalSize);
                }
            }
        };

        String url = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_font_download_base_url", PHONTO_FONT_DOWNLOAD_BASE_URL) + File.separator + fileName;
        requestHandle = client.get(url, responseHandler);
    }

    public boolean cancel() {
        if (requestHandle != null) {
            // Passing true asks to interrupt a request already running. Without a prior
            // startDownload, the method returns false.
            return requestHandle.cancel(true);
        }

        return false;
    }

    /**
     * Copies the whole input in one channel transfer. It returns false only when opening or
     * transferring throws IOException, and failures while closing are ignored.
     */
    private static boolean copyFile(File file, File outputFile) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            inputChannel = new FileInputStream(file).getChannel();
            outputChannel = new FileOutputStream(outputFile).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inputChannel != null) {
                try {
                    inputChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (outputChannel != null) {
                try {
                    outputChannel.close();
                } catch (IOException ignored) {}
            }
        }

        return true;
    }

    /**
     * Every call site checks for a null listener, so startDownload accepts null.
     */
    public interface OnDownloadListener extends EventListener {
        public void onComplete(File file);
        public void onError(String message);
        public void onProgress(long progress, long size);
    }
}
