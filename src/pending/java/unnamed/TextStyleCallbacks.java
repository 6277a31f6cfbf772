/*
 * Routes fragment results and activity results back into a TextStyleActivity, with the byte type
 * fixed at construction choosing the handler. For fragment results, type 0 applies a returned text
 * style template, and any other type either launches the eyedropper screen or applies a chosen
 * color. For activity results, type 1 applies a returned theme color to the fill or stroke
 * depending on the selected tab, and any other type applies a plain color. Every path that changes
 * the text view first checks that textImageView is set.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valnovan.phonto.TextStyleActivity;
import com.valnovan.phonto.TextStyleTemplate;
import com.valnovan.phonto.color.EyedropperActivity;
import com.valnovan.phonto.image.ThemeColor;

public final class TextStyleCallbacks implements FragmentResultListener, Completable {
    /**
     * Only 0 is tested in onFragmentResult and only 1 in onResult; every other value takes the
     * default branch.
     */
    public final byte type;
    public final TextStyleActivity activity;

    public TextStyleCallbacks(TextStyleActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        TextStyleActivity textStyleActivity = this.activity;
        switch (this.type) {
            case (byte) 0: {
                int i = TextStyleActivity.REQUEST_CODE;
                // A null request key throws here; the key's value is not otherwise checked.
                requestKey.getClass();
                // The bundle key is matched literally, spelling included. A missing template makes
                // the following getClass() throw.
                Object parcelable = BundleUtils.getParcelableCompat(bundle, "TEXT_TEMPALTE_KEY", TextStyleTemplate.class);
                parcelable.getClass();
                TextStyleTemplate textStyleTemplate = (TextStyleTemplate) parcelable;
                TextOverlayView textOverlayView = textStyleActivity.textImageView;
                // An unset textImageView ends the callback with an exception before anything is
                // applied.
                if (textOverlayView == null) {
                    Intrinsics.throwUninitialized("textImageView");
                    throw null;
                }
                boolean enabled = TextOverlayView.ENABLED;
                // The template is applied at scale 1.0, then the view is redrawn and re-measured
                // before activity.refresh() runs and pendingDialog is cleared.
                textOverlayView.applyTemplate(textStyleTemplate, 1.0f);
                textOverlayView.invalidate();
                textOverlayView.requestLayout();
                textStyleActivity.refresh();
                textStyleActivity.pendingDialog = null;
                return;
            }
            default: {
                int i = TextStyleActivity.REQUEST_CODE;
                requestKey.getClass();
                // An eyedropper request takes priority over any color in the same bundle.
                if (bundle.getBoolean("SHOW_EYEDROPPER_KEY")) {
                    ActivityLauncher activityLauncher = textStyleActivity.activityLauncher;
                    Intent intent = new Intent(textStyleActivity, EyedropperActivity.class);
                    Uri uri = textStyleActivity.bitmapUri;
                    if (uri == null) {
                        Intrinsics.throwUninitialized("bitmapUri");
                        throw null;
                    }
                    intent.putExtra("bitmapUri", uri);
                    activityLauncher.launch(intent, null);
                } else {
                    // A missing COLOR_KEY reads as 0, which has zero alpha and is ignored like any
                    // fully transparent color.
                    int color = bundle.getInt("COLOR_KEY");
                    if (Color.alpha(color) != 0) {
                        textStyleActivity.applyColor(color);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onResult(Object obj) {
        TextStyleActivity textStyleActivity = this.activity;
        BillingResultData billingResultData = (BillingResultData) obj;
        switch (this.type) {
            case (byte) 1: {
                int i = TextStyleActivity.REQUEST_CODE;
                billingResultData.getClass();
                // -1 is Activity.RESULT_OK; any other result code, such as a cancellation, changes
                // nothing.
                if (billingResultData.resultCode == -1) {
                    Intent intent = billingResultData.data;
                    intent.getClass();
                    ThemeColor themeColor = (ThemeColor) CommonUtils.getParcelableExtraCompat(intent, "themeColor", ThemeColor.class);
                    if (themeColor != null) {
                        // Tab 0 sets the fill theme color and tab 1 sets the stroke theme color.
                        // Other tabs leave the text view's colors alone but still update the theme
                        // color button below.
                        int selectedTabPosition = textStyleActivity.getBinding().tabLayout.getSelectedTabPosition();
                        if (selectedTabPosition == 0) {
                            TextOverlayView textOverlayView = textStyleActivity.textImageView;
                            if (textOverlayView == null) {
                                Intrinsics.throwUninitialized("textImageView");
                                throw null;
                            }
                            textOverlayView.setThemeColor(themeColor);
                        } else if (selectedTabPosition == 1) {
                            TextOverlayView textOverlayView2 = textStyleActivity.textImageView;
                            if (textOverlayView2 == null) {
                                Intrinsics.throwUninitialized("textImageView");
                                throw null;
                            }
                            // Before a stroke theme color is applied, a fully transparent stroke
                            // becomes opaque black (-16777216 is 0xFF000000) and the first stroke
                            // seek bar is set to 255. A zero stroke width becomes 6 with the
                            // second seek bar matched, so the stroke is visible.
                            if (Color.alpha(textOverlayView2.getStrokePaintColor()) == 0) {
                                textOverlayView2 = textStyleActivity.textImageView;
                                if (textOverlayView2 == null) {
                                    Intrinsics.throwUninitialized("textImageView");
                                    throw null;
                                }
                                textOverlayView2.setStrokePaintColor(-16777216);
                                ((ProgressItem) textStyleActivity.strokeSeekBars.get(0)).setProgress(255);
                            }
                            // textImageView is re-read and re-checked before each use rather than
                            // held in one local.
                            textOverlayView2 = textStyleActivity.textImageView;
                            if (textOverlayView2 == null) {
                                Intrinsics.throwUninitialized("textImageView");
                                throw null;
                            }
                            if (textOverlayView2.getStrokeWidthScale() == 0) {
                                textOverlayView2 = textStyleActivity.textImageView;
                                if (textOverlayView2 == null) {
                                    Intrinsics.throwUninitialized("textImageView");
                                    throw null;
                                }
                                textOverlayView2.setStrokeWidthScale(6);
                                ((ProgressItem) textStyleActivity.strokeSeekBars.get(1)).setProgress(6);
                            }
                            textOverlayView2 = textStyleActivity.textImageView;
                            if (textOverlayView2 == null) {
                                Intrinsics.throwUninitialized("textImageView");
                                throw null;
                            }
                            textOverlayView2.setThemeStrokeColor(themeColor);
                        }
                        View textOverlayView3 = textStyleActivity.textImageView;
                        if (textOverlayView3 == null) {
                            Intrinsics.throwUninitialized("textImageView");
                            throw null;
                        }
                        textOverlayView3.invalidate();
                        ColorPatternButton colorPatternButton = textStyleActivity.themeColorButton;
                        colorPatternButton.getClass();
                        // The button receives themeColor.clone(), not the instance given to the
                        // text view.
                        colorPatternButton.setThemeColor(themeColor.clone());
                        View themeColorButton = textStyleActivity.themeColorButton;
                        themeColorButton.getClass();
                        themeColorButton.invalidate();
                    }
                }
                return;
            }
            default: {
                int i = TextStyleActivity.REQUEST_CODE;
                billingResultData.getClass();
                if (billingResultData.resultCode == -1) {
                    Intent intent = billingResultData.data;
                    intent.getClass();
                    // A missing "color" extra defaults to 0, which has zero alpha and is skipped.
                    int color = intent.getIntExtra("color", 0);
                    if (Color.alpha(color) != 0) {
                        textStyleActivity.applyColor(color);
                    }
                }
                return;
            }
        }
    }
}
