/*
 * Forwards typeface retrieval results to another callback, first applying a retrieved typeface to
 * the stored paint through fontApplier. Failures go straight to the delegate without touching the
 * paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class TypefaceCallbackWrapper extends TypefaceCallback {
    public final FontApplier fontApplier;
    public final Context context;
    public final TextPaint paint;
    public final TextFontCallback delegate;

    public TypefaceCallbackWrapper(FontApplier fontApplier, Context context, TextPaint textPaint, TextFontCallback delegate) {
        this.fontApplier = fontApplier;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void onRetrievalFailed(int reason) {
        this.delegate.onRetrievalFailed(reason);
    }

    @Override
    public final void onRetrieved(Typeface typeface, boolean resolvedSynchronously) {
        Context context = this.context;
        TextPaint textPaint = this.paint;
        // The font is applied before the delegate is told, so by then the paint already uses the
        // new typeface.
        this.fontApplier.applyFont(context, textPaint, typeface);
        this.delegate.onRetrieved(typeface, resolvedSynchronously);
    }
}
