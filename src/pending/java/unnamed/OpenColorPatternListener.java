/*
 * Click handler that opens ColorPatternActivity from a TextStyleActivity. It builds a fresh
 * TextOverlayView from the current text, font, text size scale and style, forced horizontal. It
 * sends that view as a bundle through the activity's colorPatternLauncher, along with the bitmap
 * URI, the preview background offsets and a 0/1 drawing mode. If textImageView, bitmapUri or
 * previewLayout is still null, the click stops with an uninitialized-property error before
 * anything launches.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnovan.phonto.StylePreviewLayout;
import com.valnovan.phonto.TextStyleActivity;
import com.valnovan.phonto.color.ColorPatternActivity;

public final class OpenColorPatternListener implements View.OnClickListener {
  public final TextStyleActivity activity;
  public final int drawingMode;

  public OpenColorPatternListener(TextStyleActivity activity, int drawingMode) {
    this.activity = activity;
    this.drawingMode = drawingMode;
  }

  @Override
  public final void onClick(View v) {
    int flags = TextStyleActivity.instanceFlags;
    TextStyleActivity activity = this.activity;
    TextOverlayView textImageView = activity.textImageView;
    if (textImageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textImageView");
      throw null;
    }
    String text = textImageView.getText();
    // A separate copy is sent, so the settings changed below leave the view on screen alone.
    TextOverlayView sameTextImageView = new TextOverlayView(activity, text);
    TextOverlayView fontSource = activity.textImageView;
    if (fontSource == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textImageView");
      throw null;
    }
    sameTextImageView.setFont(fontSource.getFont());
    TextOverlayView scaleSource = activity.textImageView;
    if (scaleSource == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textImageView");
      throw null;
    }
    sameTextImageView.setTextSizeScale(scaleSource.getCurrentTextSizeScale());
    TextOverlayView styleSource = activity.textImageView;
    if (styleSource == null) {
      Intrinsics.throwUninitializedPropertyAccessException("textImageView");
      throw null;
    }
    sameTextImageView.copyStyleFrom(styleSource);
    // Set after the style copy, so the copy is always horizontal whatever copyStyleFrom brought
    // over.
    sameTextImageView.setVertical(false);
    // Any nonzero drawingMode collapses to 1; for example, 2 sends 1.
    int mode = this.drawingMode != 0 ? 1 : 0;

    ResultLauncher launcher = activity.colorPatternLauncher;
    Intent intent = new Intent(activity, ColorPatternActivity.class);
    Uri bitmapUri = activity.bitmapUri;
    if (bitmapUri == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bitmapUri");
      throw null;
    }
    intent.putExtra("bitmapUri", bitmapUri);
    intent.putExtra("textImageViewBundle", TextOverlayView.toBundle(sameTextImageView));
    StylePreviewLayout previewLayout = activity.previewLayout;
    if (previewLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("previewLayout");
      throw null;
    }
    intent.putExtra("previewOffsetX", previewLayout.getBackgroundOffsetX());
    StylePreviewLayout offsetLayout = activity.previewLayout;
    if (offsetLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("previewLayout");
      throw null;
    }
    intent.putExtra("previewOffsetY", offsetLayout.getBackgroundOffsetY());
    intent.putExtra("drawingMode", mode);
    // Runs only after every null check has passed, so a failed check starts nothing.
    launcher.launch(intent, null);
  }
}
