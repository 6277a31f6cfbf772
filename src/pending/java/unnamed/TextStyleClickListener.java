/*
 * Handles clicks for TextStyleActivity, with the action byte fixed at construction. Action 0
 * closes the activity, 1 applies the clicked view's background color, and any other value opens a
 * ColorPickerDialog. The picker starts from the color of the paint that the selected tab edits and
 * also receives the activity's bitmap URI. Its result returns through a TextStyleResultCallback
 * registered under "requestKey".
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnovan.phonto.TextStyleActivity;

public final class TextStyleClickListener implements View.OnClickListener {
	
	public final byte action;
	public final TextStyleActivity activity;

	public TextStyleClickListener(TextStyleActivity activity, byte action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch(action) {
		case 0: {
			int state = TextStyleActivity.DEFAULT_STATE;
			activity.finish();
			return;
		}
		case 1: {
			int state = TextStyleActivity.DEFAULT_STATE;
			v.getClass();
			Drawable background = v.getBackground();
			background.getClass();
			// The cast needs the clicked view's background to be a ColorDrawable; any other
			// drawable throws ClassCastException.
			activity.applyColor(((ColorDrawable) background).getColor());
			return;
		}
		default: {
			int state = TextStyleActivity.DEFAULT_STATE;
			int selectedTabPosition = activity.getBinding().tabLayout.getSelectedTabPosition();
			// Start color for the picker comes from the selected tab's paint.
			ColorValue colorValue;
			// Tabs 0 to 3 pick the text, stroke, shadow and background color of textImageView. Any
			// other position, including -1 when no tab is selected, uses a fixed default.
			switch (selectedTabPosition) {
			case 0: {
				TextImageView textImageView = activity.textImageView;
				if (textImageView == null) {
					KotlinChecks.throwUninitializedProperty("textImageView");
					throw null;
				}
				colorValue = new ColorValue(textImageView.getTextPaintColor());
				break;
			}
			case 1: {
				TextImageView textImageView = activity.textImageView;
				if (textImageView == null) {
					KotlinChecks.throwUninitializedProperty("textImageView");
					throw null;
				}
				colorValue = new ColorValue(textImageView.getStrokePaintColor());
				break;
			}
			case 2: {
				TextImageView textImageView = activity.textImageView;
				if (textImageView == null) {
					KotlinChecks.throwUninitializedProperty("textImageView");
					throw null;
				}
				colorValue = new ColorValue(textImageView.getShadowColor());
				break;
			}
			case 3: {
				TextImageView textImageView = activity.textImageView;
				if (textImageView == null) {
					KotlinChecks.throwUninitializedProperty("textImageView");
					throw null;
				}
				colorValue = new ColorValue(textImageView.getBackgroundPaintColor());
				break;
			}
			default:
				colorValue = new ColorValue(-16777216);
				break;
			}
			int color = colorValue.getArgb();
			// The listener is registered before the dialog is shown, so a result set by the dialog
			// finds it waiting.
			FragmentResults.setResultListener(activity, "requestKey", new TextStyleResultCallback(activity, (byte) 3));
			Uri uri = activity.bitmapUri;
			if (uri == null) {
				KotlinChecks.throwUninitializedProperty("bitmapUri");
				throw null;
			}
			ColorPickerDialog dialog = new ColorPickerDialog();
			Bundle bundle = new Bundle();
			bundle.putInt("COLOR_KEY", color);
			bundle.putParcelable("BITMAP_URI_KEY", uri);
			dialog.setArguments(bundle);
			dialog.showDialog(activity);
			activity.colorDialog = dialog;
			return;
		}
		}
	}

}
