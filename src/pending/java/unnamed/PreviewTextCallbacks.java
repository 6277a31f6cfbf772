/*
 * Handles two requests from a text entry UI for a preview layout: opening the font picker, and
 * placing a new text overlay on the preview. Adding an overlay first clears the editing state of
 * the existing overlays. It then builds a wrap-content overlay and places it at the stored default
 * coordinates, or near the corner of the image. The overlay is added to both the view tree and the
 * preview's text list, made active, and the preview is refreshed.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Paint;
import android.view.ViewGroup;

import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.font.FontActivity;

import java.util.Iterator;
import java.util.Objects;

public final class PreviewTextCallbacks implements ColorInputListener {
    public final PreviewLayout preview;
    public final int defaultX;
    public final int defaultY;

    public PreviewTextCallbacks(PreviewLayout preview, int defaultX, int defaultY) {
        this.preview = preview;
        this.defaultX = defaultX;
        this.defaultY = defaultY;
    }

    @Override
    public final void openFontPicker(String defaultFontFamily) {
        Intent intent = new Intent(this.preview.getContext(), FontActivity.class);
        intent.putExtra("familyName", defaultFontFamily);

        ((PhontoActivity) this.preview.activity).launchForResult(intent, 1);
    }

    @Override
    public final void addTextView(ColorInputController viewColor, String text, FontItem font, Paint.Align textAlign, boolean isVertical) {
        final int SOME_FIXED_MARGIN = 20;

        // Empty text adds nothing. A null text would throw here instead.
        if (text.length() == 0) {
            return;
        }

        // The default position is measured from the image size, so with no image no overlay is
        // added.
        if (this.preview.getPreviewImageBitmap() == null)
            return;

        // Deselects every existing overlay, so only the new one is marked as being edited.
        Iterator<TextOverlayView> iterator = this.preview.getTextImageViews().iterator();
        while (iterator.hasNext()) {
            TextOverlayView it = iterator.next();
            it.setBackgroundResource(0);
            it.setEditing(false);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextOverlayView textOverlay = new TextOverlayView(Objects.requireNonNull(this.preview.getContext()), text);

        textOverlay.setLayoutParams(params);

        // A zero default counts as unset, so the overlay sits 20 px inside the left edge of an
        // image centred in the preview. For example, preview width 1000 and image width 600 give
        // 20 + 200 = 220.
        textOverlay.setCurrentX(
                this.defaultX != 0 ?
                        this.defaultX :
                        SOME_FIXED_MARGIN + (int)(0.5 * (this.preview.width - this.preview.getPreviewImageBitmap().getWidth()))
        );

        textOverlay.setCurrentY(
                this.defaultY != 0 ?
                        this.defaultY :
                        SOME_FIXED_MARGIN + (int)(0.5 * (this.preview.height - this.preview.getPreviewImageBitmap().getHeight()))
        );
        textOverlay.setFont(font);
        textOverlay.setTextAlign(textAlign);
        textOverlay.setVertical(isVertical);

        // The overlay is registered both as a child view and in getTextImageViews. This keeps the
        // list walked above in step with what is on screen.
        this.preview.addView(textOverlay);
        this.preview.getTextImageViews().add(textOverlay);
        this.preview.activeText = textOverlay;

        this.preview.refresh();
    }
}
