/*
 * Resets the font activity's spinner to its first entry when run, and so can be posted for later.
 * Both mode values take the same path, so the stored byte has no effect on the result.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

import com.valnovan.phonto.font.FontActivity;

public final class FontSpinnerResetRunnable implements Runnable {
	public final byte mode;
	public final FontActivity activity;

	public FontSpinnerResetRunnable(FontActivity fontActivity, byte b) {
		this.mode = b;
		this.activity = fontActivity;
	}

	@Override
	public final void run() {
		byte mode = this.mode;
		FontActivity fontActivity = this.activity;
		switch (mode) {
			case 0: {
				int i = FontActivity.staticFlag;
				AppCompatSpinner appCompatSpinner = fontActivity.getBinding().spinner;
				// Position 0 is the first adapter entry. The activity's binding must be available
				// when this runs, or the spinner lookup cannot succeed.
				appCompatSpinner.setSelection(0);
				return;
			}
			default: {
				int i = FontActivity.staticFlag;
				AppCompatSpinner appCompatSpinner = fontActivity.getBinding().spinner;
				appCompatSpinner.setSelection(0);
				return;
			}
		}
	}
}
