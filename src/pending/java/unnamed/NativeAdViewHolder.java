/*
 * Named accessors over the native ad view container. Each asset role is stored and read under its
 * own fixed string key, and the getter and setter for a role share that key.
 */
package unnamed;

import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;

public final class NativeAdViewHolder extends NativeAdViewBase {
    
    public final View getAdvertiserView() {
        // The keys are opaque strings, so a getter and its setter must be changed together or they
        // address different entries.
        return getNativeAdViewContainer().getAssetView("3005");
    }
    
    public final View getBodyView() {
        return getNativeAdViewContainer().getAssetView("3004");
    }
    
    public final View getCreativeSummaryView() {
        return getNativeAdViewContainer().getAssetView("3014");
    }
    
    public final MediaView getMediaView() {
        View mediaView = getNativeAdViewContainer().getAssetView("3010");
        // Whatever sits under the media key and is not a MediaView, including nothing, yields null
        // rather than a failed cast.
        if (mediaView instanceof MediaView) {
            return (MediaView) mediaView;
        }
        return null;
    }
    
    public final View getPriceView() {
        return getNativeAdViewContainer().getAssetView("3007");
    }
    
    public final View getStoreView() {
        return getNativeAdViewContainer().getAssetView("3006");
    }
    
    public final void setAdvertiserView(View view) {
        getNativeAdViewContainer().setAssetView(view, "3005");
    }
    
    public final void setBodyView(View view) {
        getNativeAdViewContainer().setAssetView(view, "3004");
    }
    
    public final void setCreativeSummaryView(View view) {
        getNativeAdViewContainer().setAssetView(view, "3014");
    }
    
    public final void setPriceView(View view) {
        getNativeAdViewContainer().setAssetView(view, "3007");
    }
    
    public final void setStoreView(View view) {
        getNativeAdViewContainer().setAssetView(view, "3006");
    }

    public NativeAdViewHolder(AdActivity adActivity) {
        super(adActivity);
    }
}
