/*
 * Renders the preview's texts and items onto the full-size working image in the background. The
 * result goes either into the MediaStore or into a named temp file, and the Uri or the error is
 * then reported to an OnDrawTextListener on the main thread. Progress is shown before the work and
 * hidden before the listener is called.
 */
package com.valnovan.phonto;

import android.graphics.Bitmap;
import android.net.Uri;

import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.ImageUtil;

import java.io.File;

class DrawTextTask extends AsyncTaskCoroutine<Object, Uri> {
    /**
     * Set only by a MediaStore failure; a failed temp-file write leaves it null, so onError then
     * gets no exception.
     */
    Exception exception;
    final PhontoActivity owner;
    final PhontoActivity.OnDrawTextListener listener;
    DrawTextTask(PhontoActivity owner, PhontoActivity.OnDrawTextListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
    @Override
    public Uri doInBackground(Object... params) {
        String fileName = (String)(params[0]);
        String format = (String)(params[1]);
        Bitmap.CompressFormat c;
        String ext, mime;

        // Only the exact string "PNG" selects PNG; any other format string falls back to JPEG.
        if(format.equals("PNG")) {
            c = Bitmap.CompressFormat.PNG;
            ext = "png";
            mime = "image/png";
        } else {
            c = Bitmap.CompressFormat.JPEG;
            ext = "jpg";
            mime = "image/jpeg";
        }
        // The image is read again from tmpUri instead of taken from the preview, which holds only
        // a resized copy.
        Bitmap b = ImageUtil.loadBitmap(owner.tmpUri, true);
        b = owner.preview.getRenderedBitmap(b);
        if(fileName == null) {
            try {
                // With no name the clock in milliseconds is used, so a clock of 1234567 with JPEG
                // gives the file name 1234567.jpg.
                return ImageUtil.saveBitmapToMediaStore(owner, b, System.currentTimeMillis() + "." + ext, c, mime, null);
            } catch(Exception ex) {
                this.exception = ex;
                return null;
            }
        } else {
            File f = ImageUtil.tmpFile(owner, fileName+"."+ext);
            boolean saved = ImageUtil.saveToFile(b, f, c);
            if(saved) {
                return Uri.fromFile(f);
            }
            return null;
        }
    }
    @Override
    public void onPostExecute(Uri uri) {
        owner.hideProgress();
        if (uri == null)
            listener.onError(R.string.failed_to_save_image, this.exception);
        else
            listener.onTextDraw(uri);
    }
    @Override
    public void onPreExecute() {
        owner.showProgressBar(owner.root, R.string.processing);
    }
}
