/*
 * Rebuilds the editor after the activity is recreated, from the bundle that
 * PhontoActivity.onSaveInstanceState wrote. The background step loads the preview picture: it
 * prefers a saved preview file and otherwise reloads tmpUri and fits it to the saved preview size.
 * The main-thread step then restores projectID, the picture, the image items and the texts, in
 * that order, and refreshes the menu.
 */
package com.valnovan.phonto;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.valnovan.phonto.item.ImageItemView;
import com.valnovan.util.AsyncTaskCoroutine;
import com.valnovan.util.ImageUtil;

import java.io.File;

class PreviewLoadTask extends AsyncTaskCoroutine<Object, Bitmap> {
    final PhontoActivity owner;
    final Bundle savedInstanceState;
    PreviewLoadTask(PhontoActivity owner, Bundle savedInstanceState) {
        this.owner = owner;
        this.savedInstanceState = savedInstanceState;
    }
    @Override
    public Bitmap doInBackground(Object... params) {
        File file = ImageUtil.tmpFile(owner, "preview-image.png", false);
        // A saved preview file is used as it is, with no resize.
        if(file.exists()) {
            Log.d("PhontoActivity", "Load from file!!");
            return ImageUtil.loadBitmap(Uri.fromFile(file), false);
        }
        Bitmap b = ImageUtil.loadBitmap(owner.tmpUri, false);
        //
                        /* Load preview bitmap. */
        //
        int w = savedInstanceState.getInt("thumbnailWidth");
        int h = savedInstanceState.getInt("thumbnailHeight");
        // A 3000x2000 working image saved with a 600x400 preview, for example, is fitted back into
        // 600x400.
        b = ImageUtil.resizeBitmap(b, w, h);
        return b;
    }

    @Override
    public void onPostExecute(Bitmap b) {
        if(b != null) {
            owner.projectID = savedInstanceState.getString("projectID");
            // Without a saved project ID the picture is not shown and nothing else is restored.
            if(owner.projectID == null) {
                owner.hideProgress();
                return;
            }
            owner.preview.updateImageView(b);
            //
                            /* Load ImageItemView. */
            //
            int numOfItemViews = savedInstanceState.getInt("numOfItemViews", 0);
            for(int i=0; i<numOfItemViews; ++i) {
                Bundle bundle = savedInstanceState.getBundle("itemView"+i);
                // A missing bundle for an index is skipped and the loop goes on.
                if(bundle == null)
                    continue;
                ImageItemView v = new ImageItemView(owner, bundle);
                //
                                /* If bitmap can be loaded from file, just add it to preview. */
                //
                if(v.bitmapExists(owner)) {
                    // Items whose bitmap file is gone are dropped. Each kept view goes both into
                    // the layout and into itemViews, the list that onSaveInstanceState counts.
                    owner.preview.addView(v);
                    owner.preview.itemViews.add(v);
                }
            }
            //
                            /* Load TextImageView. */
            //
            int numOfTextImageViews = savedInstanceState.getInt("numOfTextImageViews", 0);
            for(int i=0; i<numOfTextImageViews; ++i) {
                Bundle bundle = savedInstanceState.getBundle("textImageView"+i);
                if(bundle == null)
                    continue;
                TextImageView v = new TextImageView(owner, bundle);
                owner.preview.addView(v);
                // Texts are always restored; each one joins the layout and the textImageViews
                // list.
                owner.preview.textImageViews.add(v);
            }
            //
            // Invalidate menu
            //
            owner.invalidateOptionsMenu();
        }
        // Progress is hidden on every path, a null bitmap included.
        owner.hideProgress();
    }
    @Override
    public void onPreExecute() {
        owner.showProgressDialog(R.string.processing);
    }
}
