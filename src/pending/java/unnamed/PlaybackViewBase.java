/*
 * Abstract base holding display state for one playable item: text fields, media views, flags and
 * extras. Subclasses must implement bind; attach and reset default to doing nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;

public abstract class PlaybackViewBase {
    public View containerView;
    /**
     * extras starts as an empty Bundle, so it is never null unless it is reassigned.
     */
    public Bundle extras = new Bundle();
    public ImageView imageView;
    public boolean isLoaded = false;
    public boolean isSelected;
    public boolean isVisible = false;
    public ArrayList items;
    public ViewCallback listener;
    public String subtitle;
    public String text;
    public String title;
    public String url;

    /**
     * Each subclass supplies how its fields are applied to the given ad view, with a map of extra
     * values.
     */
    public abstract void bind(NativeAdViewBase adView, Map map);

    public void attach(NativeAdViewBase nativeAdViewBase) {
    }

    public void reset() {
    }
}
