/*
 * Relays progress and font changes to a TextFontListener while updating a shared TextStyleState.
 * Progress only marks the state dirty. A new font is first recreated with state.style, and the
 * result is stored as state.typeface before the listener sees it.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontChangeCallback extends CloseHelper {
	
	public final TextStyleState state;
	public final TextFontListener callback;

	public FontChangeCallback(TextStyleState state, TextFontListener callback) {
		this.state = state;
		this.callback = callback;
	}

	@Override
	public final void onProgress(int progress) {
		state.dirty = true;
		callback.notifyProgress(progress);
	}

	@Override
	public final void onFontChanged(Typeface font) {
		TextStyleState state = this.state;
		Typeface styledFont = state.typeface = Typeface.create(font, state.style);
		state.dirty = true;
		callback.notifyFontChanged(styledFont, false);
	}
	
}
