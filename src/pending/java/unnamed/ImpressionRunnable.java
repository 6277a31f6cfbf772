/*
 * Handles one recorded ad impression. It stamps the owner's lock with the current time, reports an
 * IMPRESSION tracking event with the stored time, value and data, and passes
 * AdLifecycleEvent.IMPRESSION to notifyLifecycle. Then, unless the owner is destroyed, it forwards
 * the impression to the ad-format handler held in the owner's callback.
 */
package unnamed;

import android.util.Log;

public final class ImpressionRunnable implements Runnable {
   public final ImpressionOwner owner;
   public final long eventTime;
   public final double eventValue;
   public final AdData data;

   @Override
   public void run() {
      ImpressionOwner owner = this.owner;
      long eventTime = this.eventTime;
      double eventValue = this.eventValue;
      AdData data = this.data;
      ImpressionLock impressionLock = owner.impressionLock;
      long now = System.currentTimeMillis();
      // The time is written while holding the lock object's monitor, so code synchronizing on the
      // same object sees it; the value is the run time, not eventTime.
      synchronized (impressionLock) {
         impressionLock.lastImpressionTime = now;
      }

      owner.trackEvent(TrackingEvent.IMPRESSION, eventTime, eventValue, data, null);
      owner.notifyLifecycle(AdLifecycleEvent.IMPRESSION);
      // Tracking and the lifecycle call happen even for a destroyed owner; only the handler
      // callback is skipped.
      if (owner.destroyed) {
         return;
      }

      AdEventCallback callback = (AdEventCallback) owner.callbackHolder.callbackRef.get();
      if (callback == null) {
         return;
      }

      // The callback kind tells which ad format the target is.
      byte kind = callback.kind;
      Object target = callback.target;
      // Kind 0 is a banner, 1 an interstitial and 2 a rewarded ad; any other kind is cast as a
      // native ad. Each branch logs, then calls its listener only when one is set.
      switch (kind) {
         case 0: {
            LineBannerAd bannerAd = (LineBannerAd) target;
            Log.d(LineBannerAd.TAG, "Line banner ad recorded an impression.");
            ads_mobile_sdk.kz1 listener = bannerAd.listener;
            if (listener != null) {
               listener.a.e();
            }
            return;
         }
         case 1: {
            InterstitialAdHandler interstitialAd = (InterstitialAdHandler) target;
            Log.d(InterstitialAdHandler.TAG, "Line interstitial ad recorded an impression.");
            ads_mobile_sdk.mz1 listener = interstitialAd.listener;
            if (listener != null) {
               listener.a.e();
            }
            return;
         }
         case 2: {
            RewardedAdHandler rewardedAd = (RewardedAdHandler) target;
            Log.d(RewardedAdHandler.TAG, "Line rewarded ad recorded an impression.");
            ads_mobile_sdk.qz1 listener = rewardedAd.listener;
            if (listener != null) {
               listener.a.e();
            }
            return;
         }
         default: {
            NativeAdHandler nativeAd = (NativeAdHandler) target;
            Log.d(NativeAdHandler.TAG, "Line native ad recorded an impression.");
            ads_mobile_sdk.oz1 listener = nativeAd.listener;
            if (listener != null) {
               listener.a.e();
            }
            return;
         }
      }
   }

   public ImpressionRunnable(ImpressionOwner owner, long eventTime, double eventValue, AdData data) {
      this.owner = owner;
      this.eventTime = eventTime;
      this.eventValue = eventValue;
      this.data = data;
   }
}
