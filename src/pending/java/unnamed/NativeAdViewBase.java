/*
 * FrameLayout base for native ad views. It keeps a full-size overlay frame above its other
 * children and delegates asset-view registration and lookup to an a72 container built from this
 * view and the overlay. Setters and getters pair each asset view with a fixed string id, such as
 * 3001 for the headline. The addView, bringChildToFront, removeView and removeAllViews overrides
 * keep the overlay attached and raised. Touch interception passes events to the ad's reporter,
 * touch handler and gesture detector without ever consuming them.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdActivity;
import com.google.android.libraries.ads.mobile.sdk.internal.nativead.InternalNativeAd;

import java.lang.ref.WeakReference;

public abstract class NativeAdViewBase extends FrameLayout {
    public final FrameLayout overlayFrame;
    public final ads_mobile_sdk.a72 nativeAdContainer;

    public NativeAdViewBase(AdActivity context) {
        super(context);
        FrameLayout frameLayout = new FrameLayout(context);
        // -1 is MATCH_PARENT for both dimensions, so the overlay covers the whole view.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // The overlay becomes a child first; every later addView raises it back to the top.
        addView(frameLayout);
        this.overlayFrame = frameLayout;
        this.nativeAdContainer = new ads_mobile_sdk.a72(this, frameLayout);
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        // Calling super bypasses this class's own bringChildToFront override, and the newly added
        // child ends up just beneath the overlay.
        super.bringChildToFront(this.overlayFrame);
    }

    @Override
    public final void bringChildToFront(View view) {
        super.bringChildToFront(view);
        // Any other child is raised and then the overlay is raised above it again. Raising the
        // overlay itself needs no second step.
        if (!Intrinsics.areEqual(this.overlayFrame, view)) {
            super.bringChildToFront(this.overlayFrame);
        }
    }

    public final AdChoicesView getAdChoicesView() {
        // Returns null when the view stored under id 3011 is not an AdChoicesView; instanceof is
        // also false for null.
        View findViewByAssetId = this.nativeAdContainer.b("3011");
        if (findViewByAssetId instanceof AdChoicesView) {
            return (AdChoicesView) findViewByAssetId;
        }
        return null;
    }

    public final View getCallToActionView() {
        return this.nativeAdContainer.b("3002");
    }

    public final View getHeadlineView() {
        return this.nativeAdContainer.b("3001");
    }

    public final View getIconView() {
        return this.nativeAdContainer.b("3003");
    }

    public final ads_mobile_sdk.a72 getNativeAdViewContainer() {
        return this.nativeAdContainer;
    }

    public final FrameLayout getOverlayFrame() {
        return this.overlayFrame;
    }

    public final View getStarRatingView() {
        return this.nativeAdContainer.b("3009");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // A null event fails here with a NullPointerException.
        ev.getClass();
        ads_mobile_sdk.a72 nativeAdContainer = this.nativeAdContainer;
        nativeAdContainer.getClass();
        // The container's monitor is held for the whole dispatch, so this forwarding never
        // overlaps with other code synchronized on the container.
        synchronized (nativeAdContainer) {
            // Nothing is forwarded while nativeAdContainer.d reads true, or when no ad or reporter
            // is present.
            if (!nativeAdContainer.d.get()) {
                InternalNativeAd nativeAd = nativeAdContainer.i;
                if (nativeAd != null) {
                    ads_mobile_sdk.w42 reporter = nativeAd.l;
                    if (reporter != null) {
                        // Passing the raw event to the reporter is behind a flag that defaults to
                        // off.
                        if ((Boolean) nativeAd.s.getFlag("gads:report_touch_event_on_intercept_touch:enabled", Boolean.FALSE, ads_mobile_sdk.is.a)) {
                            reporter.a(nativeAdContainer.b, ev);
                        }
                        InternalNativeAd nativeAd2 = nativeAdContainer.i;
                        // All remaining forwarding is behind a flag that defaults to on. The ad is
                        // re-read from the container at each step rather than held in a local.
                        if (nativeAd2 != null && (Boolean) nativeAd2.s.getFlag("gads:native_ad_view:on_intercept_touch_event:enabled", Boolean.TRUE, ads_mobile_sdk.is.a)) {
                            InternalNativeAd nativeAd3 = nativeAdContainer.i;
                            // When the ad is absent or h() is false, this view is recorded on any
                            // event while reporter.e() is non-zero. When h() is true, it is
                            // recorded only on ACTION_DOWN (masked action 0). A WeakReference is
                            // used so the reporter does not keep the view from being
                            // garbage-collected.
                            if (nativeAd3 == null || !nativeAd3.h()) {
                                if (reporter.e() != 0) {
                                    reporter.f = new WeakReference<>(this);
                                }
                            } else if (reporter.e() != 0 && ev.getActionMasked() == 0) {
                                reporter.f = new WeakReference<>(this);
                            }
                            InternalNativeAd nativeAd4 = nativeAdContainer.i;
                            if (nativeAd4 != null) {
                                ads_mobile_sdk.vm0 touchEventHandler = nativeAd4.t;
                                if (touchEventHandler != null) {
                                    touchEventHandler.a(ev);
                                }
                            }
                            // The gesture detector receives events only while reporter.e() is
                            // non-zero.
                            if (reporter.e() != 0) {
                                GestureDetector gestureDetector = nativeAdContainer.g;
                                if (gestureDetector != null) {
                                    gestureDetector.onTouchEvent(ev);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Always returns false, so children keep receiving every event; this method only observes.
        return false;
    }

    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        // The overlay is re-attached right after clearing, so removeAllViews leaves it as the only
        // child.
        super.addView(this.overlayFrame);
    }

    @Override
    public final void removeView(View view) {
        // Requests to remove the overlay are ignored; any other view is removed normally.
        if (Intrinsics.areEqual(this.overlayFrame, view)) {
            return;
        }
        super.removeView(view);
    }

    public final void setAdChoicesView(AdChoicesView adChoicesView) {
        // Stores the view under the same id that getAdChoicesView reads back.
        this.nativeAdContainer.a(adChoicesView, "3011");
    }

    public final void setCallToActionView(View view) {
        this.nativeAdContainer.a(view, "3002");
    }

    public final void setHeadlineView(View view) {
        this.nativeAdContainer.a(view, "3001");
    }

    public final void setIconView(View view) {
        this.nativeAdContainer.a(view, "3003");
    }

    public final void setStarRatingView(View view) {
        this.nativeAdContainer.a(view, "3009");
    }
}
