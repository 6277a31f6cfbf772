/*
 * Routes dialog callbacks to a PreviewLayout. One opens the font picker through the hosting
 * PhontoActivity, and the other applies an edit to the selected text overlay. The edit path
 * fetches the selected view again before each step.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;

import com.valnovan.phonto.PhontoActivity;
import com.valnovan.phonto.PreviewLayout;
import com.valnovan.phonto.font.FontActivity;

public final class PreviewLayoutListener implements ColorInputListener {
    public final PreviewLayout previewLayout;

    public PreviewLayoutListener(PreviewLayout previewLayout) {
        this.previewLayout = previewLayout;
    }

    @Override
    public final void openFontPicker(String familyName) {
        Context context = this.previewLayout.getContext();
        // The family name goes in the "familyName" extra, and the activity is launched with
        // request code 1.
        Intent intent = (new Intent(context, FontActivity.class)).putExtra("familyName", familyName);

        // getClass() throws if no listener is set. The cast below also requires the listener to be
        // a PhontoActivity.
        this.previewLayout.listener.getClass();

        ((PhontoActivity) this.previewLayout.listener).launchForResult(intent, 1);
    }

    @Override
    public final void applyTextEdit(ColorInputController dialogFragment, String text, FontItem font, Paint.Align alignment, boolean isBold) {
        // A null font or alignment throws here even when nothing is selected.
        font.getClass();
        alignment.getClass();
        // With no selected overlay the edit is dropped.
        if (this.previewLayout.getSelectedTextImageView() != null) {
            if (text.length() == 0) {
                // Empty text removes the selected text view
                this.previewLayout.hideSelection();
                this.previewLayout.removeView(this.previewLayout.getSelectedTextImageView());
                rp2.f(this.previewLayout.getTextImageViews()).remove(this.previewLayout.getSelectedTextImageView());
                this.previewLayout.selectedTextImageView = null;

                // This is only a null check on the listener; no callback is made.
                this.previewLayout.listener.getClass();

            } else {
                TextOverlayView selected = this.previewLayout.getSelectedTextImageView();
                selected.getClass();
                selected.setText(text);
                selected = this.previewLayout.getSelectedTextImageView();
                selected.getClass();
                selected.setFont(font);
                selected = this.previewLayout.getSelectedTextImageView();
                selected.getClass();
                selected.setTextAlign(alignment);
                selected = this.previewLayout.getSelectedTextImageView();
                selected.getClass();
                // The isBold argument is what goes to setVertical.
                selected.setVertical(isBold);
                selected = this.previewLayout.getSelectedTextImageView();
                selected.getClass();
                // invalidate redraws the overlay and requestLayout remeasures it after its text,
                // font, alignment and orientation have changed.
                selected.invalidate();
                selected = this.previewLayout.getSelectedTextImageView();
                selected.getClass();
                selected.requestLayout();
            }
        }
    }

}
