/*
 * FrameLayout that stores an image scale type and forwards it to an attached ads_mobile_sdk.wo
 * view. It may clear its children when media content is set.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

public final class MediaView extends FrameLayout {
    public ImageView.ScaleType imageScaleType;
    public ads_mobile_sdk.wo nativeAdView;

    public MediaView(Context context) {
        super(context);
    }

    public final ImageView.ScaleType getImageScaleType() {
        return this.imageScaleType;
    }

    public final MediaContent getMediaContent() {
        return null;
    }

    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
        // A null scale type is stored but not forwarded.
        if (scaleType != null) {
            ads_mobile_sdk.wo nativeAdView2;
            // nativeAdView is read under the view's lock, and the call to it is made after the
            // lock is released.
            synchronized (this) {
                nativeAdView2 = this.nativeAdView;
            }
            if (nativeAdView2 != null) {
                nativeAdView2.a(scaleType);
            }
        }
    }

    public final void setMediaContent(MediaContent mediaContent) {
        if (mediaContent != null) {
            InternalNativeAd internalNativeAd = mediaContent.a();
            if (internalNativeAd != null) {
                // Children are removed only when internalNativeAd.e.b is 2 and
                // internalNativeAd.q.a(this) returns false; null content or a null native ad
                // leaves them untouched.
                if (internalNativeAd.e.b == 2 && !internalNativeAd.q.a(this)) {
                    removeAllViews();
                }
            }
        }
    }
}
