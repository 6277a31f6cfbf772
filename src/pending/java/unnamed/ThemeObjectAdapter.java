/*
 * Supplies one square ActionView cell per theme id, each drawing a ThemeObject built from that id.
 * onCreateViewHolder wraps a new ActionView in a LinearLayout and sends its clicks to a
 * ClickDispatcher holding this adapter. onBindViewHolder swaps in a fresh ThemeObject for the
 * row's id and redraws the view. Item ids are the positions themselves.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnovan.phonto.R;
import com.valnovan.phonto.image.ThemeEditActivity;
import com.valnovan.phonto.image.ThemeObject;

public final class ThemeObjectAdapter extends RecyclerAdapterBase {
	public final ThemeEditActivity activity;
	public final Integer[] themeIds;
	public final SwitchCallback callback;
	public final int imageSize;

	public ThemeObjectAdapter(ThemeEditActivity activity, Integer[] themeIds, SwitchCallback callback) {
		this.activity = activity;
		this.themeIds = themeIds;
		this.callback = callback;
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		// Converts 64 dp to pixels using the system display metrics, rounded to nearest: density
		// 2.0 gives 128.5, truncated to 128, and density 1.5 gives 96.
		this.imageSize = (int) (64.0f * metrics.density + 0.5f);
	}

	@Override
	public final int getItemCount() {
		return themeIds.length;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final void onBindViewHolder(ViewWrapper viewHolder, final int position) {
		ThemeObjectViewHolder holder = (ThemeObjectViewHolder) viewHolder;
		final ThemeObject themeObject = new ThemeObject(themeIds[position].intValue());
		themeObject.getThemeColor().setColor(-0x020203);
		ActionView actionView = holder.imageView;
		actionView.setThemeObject(themeObject);
		actionView.invalidate();
	}

	@Override
	public final ViewWrapper onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout.LayoutParams imageParams =
				new LinearLayout.LayoutParams(imageSize, imageSize, 1.0f);
		LinearLayout layout = new LinearLayout(activity);
		layout.setLayoutParams(imageParams);
		// Padding is in raw pixels, not scaled by density as imageSize is.
		layout.setPadding(10, 10, 10, 10);
		ActionView imageView = new ActionView(activity, new ThemeObject());
		imageView.setId(R.id.theme_object_adapter_image);
		imageView.setOnClickListener(new ClickDispatcher(this, (byte) 18));
		imageView.setBackgroundColor(-12566464);
		imageView.setLineColor(0);
		layout.addView(imageView);
		ThemeObjectViewHolder holder = new ThemeObjectViewHolder(layout);
    // The holder's view is looked up again by id inside the new layout, which finds the ActionView
    // added above.
    View newImageView = layout.findViewById(R.id.theme_object_adapter_image);
		newImageView.getClass();
		holder.imageView = (ActionView) newImageView;
		return holder;
	}

}
