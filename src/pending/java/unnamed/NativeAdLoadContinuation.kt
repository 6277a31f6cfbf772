/*
 * Turns a loaded native ad into filled loader fields and, when the data is complete, hands the
 * loader back through the success callback. adSourceSuccess waits in a coroutineScope for
 * loadNativeAdFields. That function copies the ad's text and media fields, then suspends until
 * both the icon and the image have been handled. An incomplete result is reported through
 * loadCallback.onFailure inside loadNativeAdFields. Otherwise onSuccess runs, its result is kept
 * as adCallback, and the event and video relays are set on the ad's listener slots.
 */
package unnamed

import ads_mobile_sdk.oz1
import android.os.Handler
import android.util.Log
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun adSourceSuccess(actAdList: FiveNativeAdLoader) {
    val complete = coroutineScope {
        loadNativeAdFields(actAdList)
    }
    // Failure was already reported by loadNativeAdFields, so returning here means onSuccess and
    // onFailure are never both called for one load.
    if (!complete) return
    actAdList.adCallback = actAdList.loadCallback.onSuccess(actAdList) as oz1
    val ad1 = actAdList.nativeAd

    val listeners = ad1.listeners as AdListenerSlots
    listeners.eventListener.set(AdEventRelay(actAdList, ad1, 3.toByte()))
    listeners.videoListener.set(VideoEventRelay(actAdList, ad1, 1.toByte()))
}

private suspend fun loadNativeAdFields(actAdList: FiveNativeAdLoader): Boolean {

    val adType = actAdList.nativeAd

    // Each text field falls back to an empty string when adData() or the value is null, and
    // adData() is read again for every field.
    actAdList.headline = adType.adData()?.info?.title.orEmpty()
    actAdList.body = adType.adData()?.info?.description.orEmpty()
    actAdList.callToAction = adType.adData()?.info?.buttonText.orEmpty()
    actAdList.mediaContent = adType.mediaView as AdMediaView
    actAdList.advertiser = adType.adData()?.info?.advertiserName.orEmpty()
    actAdList.overrideClickHandling = true
    actAdList.overrideImpressionRecording = true

    // Resumes once both images have been handled; the result tells whether all required data arrived.
    val complete = suspendCancellableCoroutine<Boolean> { continuation ->
        val iconCallback = IconImageCallback(actAdList)
        val iconHandler: Handler = adType.handler
        val iconData = adType.adData()
        if (iconData == null) {
            // With no ad data the icon callback is still delivered, posted to the ad's handler
            // with 0. A missing icon posts it with 1, and otherwise the image loader delivers it.
            iconHandler.post(IconCallbackTask(iconCallback, 0.toByte()))
        } else {
            val icon = iconData.info.iconImage
            if (icon == null) {
                iconHandler.post(IconCallbackTask(iconCallback, 1.toByte()))
            } else {
                iconData.imageLoader.loadImage(icon, IconLoadListener(iconCallback, 11.toByte()))
            }
        }

        // Only this callback receives the continuation, so the suspension can resume only through
        // the image path and not through the icon path.
        val imageCallback = ImageReadyCallback(actAdList, continuation, 9.toByte())
        val imageHandler: Handler = adType.handler
        val imageData = adType.adData()
        if (imageData == null) {
            imageHandler.post(ImageCallbackTask(imageCallback, 0.toByte()))
        } else {
            val image = imageData.info.infoIconImage
            if (image == null) {
                imageHandler.post(ImageCallbackTask(imageCallback, 1.toByte()))
            } else {
                imageData.imageLoader.loadImage(image, ImageLoadListener(imageCallback, 10.toByte()))
            }
        }
    }

    // On incomplete data the failure is logged and sent to loadCallback with code 106, so the
    // caller only has to stop.
    if (!complete) {
        val c3 = AdErrorInfo("Complete required data for Native ads was not received. Skipping Ad.", 106, "com.five_corp.ad")
        Log.w(FiveNativeAdLoader.TAG, "Complete required data for Native ads was not received. Skipping Ad.")
        actAdList.loadCallback.onFailure(c3)
    }
    return complete
}
