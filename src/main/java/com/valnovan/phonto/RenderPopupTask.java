/*
 * Renders the current preview with its texts onto a copy of the preview bitmap in the background.
 * The result is shown in a popup over the preview, or an error alert appears if rendering gives
 * nothing.
 */
package com.valnovan.phonto;

import android.graphics.Bitmap;

import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.ImagePopupWindow;

class RenderPopupTask extends AsyncTaskCoroutine<Object, Bitmap> {
    final PhontoActivity owner;
    RenderPopupTask(PhontoActivity owner) {
        this.owner = owner;
    }
    @Override
    public Bitmap doInBackground(Object... params) {
        Bitmap b = owner.preview.previewImageBitmap;
        Bitmap.Config config = b.getConfig();
        if(config == null)
            config = Bitmap.Config.ARGB_8888;
        // Rendering works on a mutable copy, not on the preview's own bitmap; getConfig can return
        // null, hence the ARGB_8888 default.
        b = b.copy(config, true);
        b = owner.preview.getRenderedBitmap(b);
        return b;
    }

    @Override
    public void onPostExecute(Bitmap b) {
        owner.hideProgress();
        if(b == null) {
            owner.showAlert(R.string.error, R.string.general_error);
            return;
        }
        new ImagePopupWindow(owner, b).showAtLocation(owner.preview);
    }

    @Override
    public void onPreExecute() {
        owner.showProgressBar(owner.root, R.string.processing);
    }
}
