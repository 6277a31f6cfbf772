/*
 * Opens the text style template dialog at a point, giving it the activity's serialized text
 * overlay, its bitmap URI and the stored x and y. The result listener is registered under
 * "requestKey" before the fragment is shown, and the shown fragment is then stored on the
 * activity.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnovan.phonto.TextStyleActivity;

public final class ImageDialogClickListener implements View.OnClickListener {
    public final TextStyleActivity activity;
    public final float posX;
    public final float posY;

    public ImageDialogClickListener(TextStyleActivity textStyleActivity, float x, float y) {
        this.activity = textStyleActivity;
        this.posX = x;
        this.posY = y;
    }

    @Override
    public final void onClick(View view) {
        int i = TextStyleActivity.mode;
        TextStyleActivity textStyleActivity = this.activity;
        // Registered first so that a result sent by the dialog has a receiver.
        FragmentUtils.setResultListener(textStyleActivity, "requestKey", new TextStyleCallbacks(textStyleActivity, (byte) 0));
        TextOverlayView textOverlayView = textStyleActivity.textImageView;
        if (textOverlayView != null) {
            // The overlay is serialized into a bundle and nested inside the fragment's arguments.
            Bundle bundle = TextOverlayView.toBundle(textOverlayView);
            Uri uri = textStyleActivity.bitmapUri;
            if (uri != null) {
                TextStyleTemplateFragment textStyleTemplateFragment = new TextStyleTemplateFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("TEXT_IMAGE_VIEW_BUNDLE_KEY", bundle);
                bundle2.putParcelable("BITMAP_URI_KEY", uri);
                bundle2.putFloat("X_KEY", this.posX);
                bundle2.putFloat("Y_KEY", this.posY);
                textStyleTemplateFragment.setArguments(bundle2);
                textStyleTemplateFragment.show(textStyleActivity);
                textStyleActivity.templateFragment = textStyleTemplateFragment;
                return;
            }
            // When the uri or overlay is null, the property's name goes to d21.M, and throw null
            // raises a NullPointerException if that call returns.
            d21.M("bitmapUri");
            throw null;
        }
        d21.M("textImageView");
        throw null;
    }
}
