package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' load callback (the SDK isn't available here).
 */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
