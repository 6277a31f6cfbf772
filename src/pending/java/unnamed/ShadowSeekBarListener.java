/*
 * Seek-bar listener for one shadow setting of the text-style screen. On each change it updates its
 * own preview label, then rebuilds the text view's shadow colour, radius and offsets from all four
 * shadow seek bars.
 */
package unnamed;

import android.graphics.Color;
import android.widget.SeekBar;

import com.valnovan.phonto.R;
import com.valnovan.phonto.TextStyleActivity;

public final class ShadowSeekBarListener implements PreviewListener {
	public final TextStyleActivity activity;
	public final int settingId;
	public final PreviewSeekBar previewControl;
	/**
	 * The int argument is narrowed to a byte, so it must lie between 1 and 127 to keep its value
	 * and sign.
	 */
	public final byte scaleDivisor;

	public ShadowSeekBarListener(TextStyleActivity activity,
								 int shadowSettingId, PreviewSeekBar previewControl,
								 int scaleDivisor) {
		this.activity = activity;
		this.settingId = shadowSettingId;
		this.previewControl = previewControl;
		this.scaleDivisor = (byte) scaleDivisor;
	}

	@Override
	public void refreshLayout() {
		TextOverlayView textView = this.activity.textImageView;
		// Once d21.M has been called with the field name, throw null raises NullPointerException
		// if that call returns.
		if (textView == null) {
			d21.M("textImageView");
			throw null;
		}
		textView.requestLayout();
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress) {
		TextStyleActivity activity = this.activity;
		// Does nothing until all four shadow bars exist, because the rebuild below reads indexes 0
		// to 3.
		if (activity.shadowSeekBars.size() != 4) {
			return;
		}
		PreviewSeekBar previewControl = this.previewControl;
		int settingId = this.settingId;
		// The x and y bars are centred at 50. With divisor 6, integer division shows (80-50)/6 = 5
		// for progress 80 and -5 for progress 20.
		if (settingId == R.string.x || settingId == R.string.y) {
			previewControl.setPreviewText((progress - 50) / this.scaleDivisor);
		} else {
			previewControl.setPreviewText(progress);
		}
		TextOverlayView textView = activity.textImageView;
		if (textView == null) {
			d21.M("textImageView");
			throw null;
		}
		// Bar 0 supplies only the alpha, and the red, green and blue of the current shadow colour
		// are kept. For example, bar 0 at 128 with colour 0xFF0000FF gives argb(128, 0, 0, 255).
		int existingColor = textView.getShadowColor();
		TextOverlayView shadowView = activity.textImageView;
		if (shadowView == null) {
			d21.M("textImageView");
			throw null;
		}

		shadowView.setShadowColor(Color.argb(activity.shadowSeekBars.get(0).getProgress(), Color.red(existingColor), Color.green(existingColor), Color.blue(existingColor)));
		// The radius is bar 1 divided by 8, and each offset is (bar - 50) divided by 6 in float
		// math, so progress 53 on bar 2 gives an x offset of 0.5.
		shadowView.setShadowRadius((float) activity.shadowSeekBars.get(1).getProgress() * 1.0F / 8.0F);
		shadowView.setShadowX((float) (activity.shadowSeekBars.get(2).getProgress() - 50) * 1.0F / 6.0F);
		shadowView.setShadowY((float) (activity.shadowSeekBars.get(3).getProgress() - 50) * 1.0F / 6.0F);
		// Both calls are made so that the view redraws and is measured again after the shadow
		// changes.
		shadowView.invalidate();
		shadowView.requestLayout();
	}
}
