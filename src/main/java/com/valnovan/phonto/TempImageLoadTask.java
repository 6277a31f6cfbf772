/*
 * Replaces the editor's picture with one picked from content. The content is copied into the
 * working file, which becomes tmpUri, and a preview-sized copy is saved and shown; errors end in
 * an alert. onPreExecute clears the preview and the loaded fonts before any of this.
 */
package com.valnovan.phonto;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.valnovan.phonto.font.MyFont;
import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.ImageUtil;

import java.io.File;

class TempImageLoadTask extends AsyncTaskCoroutine<Object, Bitmap> {
    final PhontoActivity owner;
    boolean hasError;
    int errorMessageId;
    TempImageLoadTask(PhontoActivity owner) {
        this.owner = owner;
    }
    @Override
    public Bitmap doInBackground(Object... params) {
        if(params.length == 1 && params[0] != null) {
            // Same name as PhontoActivity's tmpFileName.
            File f = ImageUtil.tmpFile(owner, "Phonto-tmp.png");
            Uri imageUri = (Uri)params[0];
            Bitmap b = ImageUtil.loadBitmapContent(owner, imageUri, f);
            if(b != null) {
                // tmpUri changes only after the copy decodes, and it is set from this background
                // thread.
                owner.tmpUri = Uri.fromFile(f);
                Bitmap br = owner.resizeBitmap(b);
                owner.saveResizedBitmap(br);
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
            owner.preview.updateImageView(b, owner.shouldReplaceOnlyBitmap);
            owner.invalidateOptionsMenu();
        }
        // Only an error-free run prepares an interstitial.
        if(hasError) {
            owner.showAlert(R.string.error, errorMessageId);
        } else {
            owner.loadInterstitialIfPossible();
        }
        owner.preview.setVisibility(View.VISIBLE);
        owner.hideProgress();
        // Reset on every outcome, so the next load clears the overlays too, unless _loadNewImage
        // sets the flag again.
        owner.shouldReplaceOnlyBitmap = false;
    }
    @Override
    public void onPreExecute() {
        owner.showProgressDialog(R.string.loading_image);
        //
        // Clear preview.
        //
        owner.preview.updateImageView(null, owner.shouldReplaceOnlyBitmap);
        //
        // Clear fonts.
        //
        MyFont.clearAllFonts();
    }
}
